/*
 * Implements the app's MapViewController over a Google Maps MapView by forwarding host lifecycle
 * calls and map requests to the helper held in the MapView's a field. onPause, onStop and
 * onDestroy call the helper's map delegate directly when it exists, and otherwise pass a fixed int
 * to helper.b. onCreate, onStart and onResume instead hand helper.c a task object. getMapAsync
 * either registers the callback with the live delegate or queues it on the helper until the map
 * exists.
 */
package app.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;

import app.maps.api.MapAdapter;
import app.map.MapViewController;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapViewLifecycleDelegate implements MapViewController {

    public final MapView mapView;

    public MapViewLifecycleDelegate(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onResume() {
        z9.g_2 helper = mapView.a;
        helper.c(null, new p9.g_2(helper));
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public View getWatermarkView() {
        // The watermark is found by its view tag; findViewWithTag returns null when no view in the
        // MapView's tree carries that tag.
        return mapView.findViewWithTag("GoogleWatermark");
    }

    @Override
    public void getMapAsync(kotlin.jvm.functions.Function1<? super MapAdapter, kotlin.Unit> onMapReady) {
        // The Kotlin lambda is wrapped so it can be handed on as a map-ready callback.
        MapReadyCallbackAdapter callback = new MapReadyCallbackAdapter(onMapReady);
        MapView view = mapView;
        // Throws if called off the main thread, before any callback is registered or queued.
        Preconditions.checkMainThread("getMapAsync() must be called on the main thread");
        z9.g_2 helper = view.a;
        z9.f_2 delegate = helper.a;
        // With a live delegate the callback is registered remotely right away, and a
        // RemoteException becomes RuntimeRemoteException.
        if (delegate != null) {
            try {
                delegate.b.z0(new z9.e_2(callback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            // The map is not created yet; the callback runs once it is.
            helper.i.add(callback);
        }
    }

    @Override
    public void onPause() {
        z9.g_2 helper = mapView.a;
        z9.f_2 delegate = helper.a;
        // The delegate exists only after the map has been created; before that, the call falls
        // back to helper.b, as in onStop and onDestroy.
        if (delegate != null) {
            try {
                delegate.b.m();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            helper.b(5);
        }
    }

    @Override
    public void onDestroy() {
        z9.g_2 helper = mapView.a;
        z9.f_2 delegate = helper.a;
        if (delegate != null) {
            try {
                delegate.b.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            helper.b(1);
        }
    }

    @Override
    public void onStart() {
        z9.g_2 helper = mapView.a;
        helper.c(null, new p9.f_2(helper));
    }

    @Override
    public void onStop() {
        z9.g_2 helper = mapView.a;
        z9.f_2 delegate = helper.a;
        if (delegate != null) {
            try {
                delegate.b.onStop();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            helper.b(4);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MapView view = mapView;
        z9.g_2 helper = view.a;
        // The current policy is kept so the finally block can restore it even when map creation
        // throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // Creating the map may touch disk, so disk access is allowed for this call only.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            helper.c(savedInstanceState, new p9.d_2(helper, savedInstanceState));
            // If the helper still has no delegate after the create step, the view is passed to
            // p9.a_2.a.
            if (helper.a == null) {
                p9.a_2.a(view);
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }
}

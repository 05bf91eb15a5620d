// Stand-in for Google Maps' GoogleMap. No map service exists here: the map keeps its camera,
// lines and markers, answers projections, and draws nothing.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.c_2;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final View view;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<c_2> markers = new ArrayList<>();
    private final androidx.window.core.h_2 uiSettings = new androidx.window.core.h_2();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM);
    private LocationSource locationSource;
    private OnMapClickListener clickListener;
    private OnCameraMoveListener cameraMoveListener;
    private Location myLocation;
    private boolean myLocationEnabled;
    private float minZoom = Projection.MIN_ZOOM;
    private float maxZoom = Projection.MAX_ZOOM;

    public GoogleMap(View view) {
        this.view = view;
    }

    // Nothing has to load, so the callback comes on the next pass of the main loop.
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            view.post(callback::onMapLoaded);
        }
    }

    // The view as it is drawn, or null before it is laid out.
    public void snapshot(SnapshotReadyCallback callback) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            callback.onSnapshotReady(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null) {
            source.activate(new LocationSource.OnLocationChangedListener(location -> myLocation = location) {
            });
        }
    }

    /**
     * There is no animation to stop here, because moveCamera sets the new camera at once; the real
     * map halts a running camera animation.
     */
    public void stopAnimation() {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Always reports success here, whereas the real map returns false when the style cannot be
     * parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    void click(float x, float y) {
        if (clickListener != null) {
            clickListener.onMapClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera, getProjection());
        float zoom = Math.max(minZoom, Math.min(maxZoom, camera.zoom));
        if (zoom != camera.zoom) {
            camera = new CameraPosition(camera.target, zoom);
        }
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    /**
     * Only stores the flag here; the real map throws SecurityException without a location
     * permission and shows the my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = Math.max(Projection.MIN_ZOOM, zoom);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = Math.min(Projection.MAX_ZOOM, zoom);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public c_2 addMarker(MarkerOptions options) {
        c_2 marker = c_2.create(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void clear() {
        polylines.clear();
        markers.clear();
    }

    public androidx.window.core.h_2 getUiSettings() {
        return uiSettings;
    }
}

/*
 * Adapts a Google Maps marker to the app's MapMarker interface. setPosition converts the app's
 * LatLngPoint to a Maps LatLng and hands it to the wrapped marker. A RemoteException from that
 * call is rethrown as the unchecked RuntimeRemoteException, so callers need no checked handling.
 */
package app.maps;

import android.os.RemoteException;

import app.maps.api.LatLngPoint;
import app.map.MapMarker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class LatLngListenerAdapter implements MapMarker {

    public final com.google.android.gms.maps.model.c_2 marker;

    public LatLngListenerAdapter(com.google.android.gms.maps.model.c_2 marker) {
        this.marker = marker;
    }

    @Override
    public void setPosition(LatLngPoint latLng) {
        // A null point leaves the marker where it is instead of failing.
        if (latLng == null) return;

        LatLng position = LatLngConvertKt.convert(latLng);
        com.google.android.gms.maps.model.c_2 marker = this.marker;
        try {
            marker.a.I(position);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}

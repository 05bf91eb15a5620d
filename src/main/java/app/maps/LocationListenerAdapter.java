/*
 * Forwards location updates from the app's MapLocationSource listener interface to a wrapped
 * map-side listener. A RemoteException from that call is rethrown as the unchecked
 * RuntimeRemoteException.
 */
package app.maps;

import android.location.Location;
import android.os.RemoteException;

import app.map.MapLocationSource;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class LocationListenerAdapter implements MapLocationSource.LocationUpdateListener {

    public final z9.b_2.a_2 delegate;

    public LocationListenerAdapter(z9.j_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The field is declared with a wider type, so it is cast back to the constructor's
        // argument type before the call.
        z9.j_2 listener = (z9.j_2) this.delegate;
        try {
            listener.a.x(location);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}

// Stand-in for Google Maps' Marker, under the shrunk name its callers use. The map draws nothing,
// so the marker only keeps its position.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class c_2 {
    public final Delegate a;

    private c_2(LatLng position) {
        a = new Delegate(position);
    }

    public static c_2 create(LatLng position) {
        return new c_2(position);
    }

    public static final class Delegate {
        private LatLng position;

        Delegate(LatLng position) {
            this.position = position;
        }

        // setPosition
        public void I(LatLng position) throws RemoteException {
            this.position = position;
        }
    }
}

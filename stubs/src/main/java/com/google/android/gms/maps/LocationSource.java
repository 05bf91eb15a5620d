// Stand-in for Google Maps' LocationSource: where the map's own location comes from.
package com.google.android.gms.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    // The map's side, that takes each new location.
    abstract class OnLocationChangedListener extends z9.j_2 {
        protected OnLocationChangedListener(Receiver receiver) {
            super(receiver);
        }
    }
}

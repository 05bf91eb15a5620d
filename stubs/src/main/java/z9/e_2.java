// Stand-in for Google Maps' map-ready callback wrapper, under the shrunk name its callers use.
package z9;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class e_2 {
    public final OnMapReadyCallback a;

    public e_2(OnMapReadyCallback callback) {
        a = callback;
    }
}

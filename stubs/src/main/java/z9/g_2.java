// Stand-in for Google Maps' MapView lifecycle helper, under the shrunk name its callers use. It
// creates the view's delegate and hands the map to the callbacks that asked for it before.
package z9;

import android.view.View;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public final class g_2 extends p9.a_2<f_2> {
    public final List<OnMapReadyCallback> i = new ArrayList<>();
    private final View view;

    public g_2(View view) {
        this.view = view;
    }

    @Override
    protected f_2 createDelegate() {
        return new f_2(view);
    }

    @Override
    protected void onDelegateCreated(f_2 delegate) {
        for (OnMapReadyCallback callback : i) {
            view.post(() -> callback.onMapReady(delegate.map));
        }
        i.clear();
    }
}

// Stand-in for Google Maps' MapView delegate, under the shrunk name its callers use: the map of
// one view and the lifecycle calls it takes.
package z9;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class f_2 {
    public final GoogleMap map;
    public final Remote b;

    public f_2(View view) {
        map = new GoogleMap(view);
        b = new Remote(view, map);
    }

    // The delegate's calls. The map draws nothing, so the lifecycle calls have nothing to do.
    public static final class Remote {
        private final View view;
        private final GoogleMap map;

        Remote(View view, GoogleMap map) {
            this.view = view;
            this.map = map;
        }

        // getMapAsync: the map is handed over on the next pass of the main loop.
        public void z0(e_2 callback) throws RemoteException {
            view.post(() -> callback.a.onMapReady(map));
        }

        public void onCreate(Bundle savedInstanceState) throws RemoteException {
        }

        public void onStart() throws RemoteException {
        }

        public void onResume() throws RemoteException {
        }

        // onPause
        public void m() throws RemoteException {
        }

        public void onStop() throws RemoteException {
        }

        public void onDestroy() throws RemoteException {
        }
    }
}

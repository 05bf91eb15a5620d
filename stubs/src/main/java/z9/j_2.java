// Stand-in for Google Maps' location listener, under the shrunk name its callers use: passes each
// new location to the map.
package z9;

import android.location.Location;
import android.os.RemoteException;

public abstract class j_2 implements b_2.a_2 {
    public interface Receiver {
        // onLocationChanged
        void x(Location location) throws RemoteException;
    }

    public final Receiver a;

    protected j_2(Receiver receiver) {
        a = receiver;
    }
}

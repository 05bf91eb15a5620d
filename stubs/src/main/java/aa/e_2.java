// Stand-in for Google Maps' UI settings delegate, under the shrunk name its callers use: each call
// turns one of the map's controls on or off.
package aa;

import android.os.RemoteException;

public interface e_2 {
    void O0() throws RemoteException;

    void V() throws RemoteException;

    void H0() throws RemoteException;

    void h0() throws RemoteException;

    void X0() throws RemoteException;

    void s() throws RemoteException;

    void p1() throws RemoteException;

    void U0() throws RemoteException;
}

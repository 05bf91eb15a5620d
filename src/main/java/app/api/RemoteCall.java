package app.api;

import android.os.RemoteException;

public interface RemoteCall<T, U> { // a remotely-executed method for a single API's client
    /**
     * May throw RemoteException when the remote call fails.
     */
    void invoke(com.google.android.gms.common.api.a_2.e_2 connectionClient, Object conn) throws RemoteException;
}

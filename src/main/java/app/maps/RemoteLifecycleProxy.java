/*
 * Wraps a remote handle and forwards lifecycle events to the object in its b field, each as one
 * remote call. Every RemoteException is rethrown as the unchecked RuntimeRemoteException. The
 * constructor itself makes one such call, so creating a proxy already contacts the remote side and
 * can throw. Apart from the handle, the proxy holds no state, and each public method maps to
 * exactly one remote method.
 */
package app.maps;

import android.os.RemoteException;

import androidx.window.core.h_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class RemoteLifecycleProxy {

    public final h_2 remoteHandle;

    public RemoteLifecycleProxy(h_2 remoteHandle) {
        this.remoteHandle = remoteHandle;
        // Because this call runs in the constructor, a remote failure means no proxy object is
        // returned to the caller.
        try {
            ((aa.e_2) remoteHandle.b).O0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onStart() {
        try {
            ((aa.e_2) this.remoteHandle.b).V();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onStop() {
        try {
            ((aa.e_2) this.remoteHandle.b).H0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onPause() {
        try {
            ((aa.e_2) this.remoteHandle.b).h0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onResume() {
        try {
            ((aa.e_2) this.remoteHandle.b).X0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onDestroy() {
        try {
            ((aa.e_2) this.remoteHandle.b).s();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * No Bundle is taken or returned here, so nothing of the saved state passes through this
     * proxy.
     */
    public void onSaveInstanceState() {
        try {
            ((aa.e_2) this.remoteHandle.b).p1();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Like the other forwards, a RemoteException here reaches the caller as an unchecked
     * exception, not a silent failure.
     */
    public void onLowMemory() {
        try {
            ((aa.e_2) this.remoteHandle.b).U0();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}

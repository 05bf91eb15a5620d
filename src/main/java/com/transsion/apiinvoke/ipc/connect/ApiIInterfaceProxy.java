/*
 * Wraps a binder interface and watches its process: the constructor links a death recipient, and
 * when the remote side dies the reference is cleared and the optional Callback is told. The
 * synchronized getters and remove share the proxy's lock, so isConnected turns false once the
 * binder dies or remove runs.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 代理
 */
public class ApiIInterfaceProxy<T extends IInterface> {
    private T hookInterFace;
    Callback mCallback;

    public ApiIInterfaceProxy(T hookInterFace) {
        this.hookInterFace = hookInterFace;
        IBinder binder = hookInterFace.asBinder();
        try {
            // If the binder is already dead this throws and is ignored, leaving a proxy whose
            // isConnected is false from the start.
            binder.linkToDeath(new MyDeathRecipient(), 0);
        } catch (RemoteException e) {
            // ignore
        }
    }

    public ApiIInterfaceProxy(T hookInterFace, Callback callback) {
        this(hookInterFace);
        mCallback = callback;
    }

    public synchronized T getInterface() {
        return hookInterFace;
    }

    public synchronized boolean isConnected() {
        return hookInterFace != null && hookInterFace.asBinder().isBinderAlive();
    }

    public synchronized void remove() {
        hookInterFace = null;
    }

    public class MyDeathRecipient implements IBinder.DeathRecipient {
        private MyDeathRecipient() {
        }

        @Override
        public void binderDied() {
            remove();
            if (mCallback != null) {
                mCallback.binderDied();
            }
        }
    }

    public interface Callback {
        void binderDied();
    }
}

/*
 * A binder interface with no methods of its own, used to pass a session binder between processes.
 * asInterface gives back the local object when the binder lives here. Otherwise it returns a
 * lambda.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a client's session with a service.
 */
public interface IServiceSession extends IInterface {
    abstract class Stub extends Binder implements IServiceSession {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IServiceSession";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // IServiceSession's only abstract method is IInterface.asBinder, so the lambda
            // implements it by returning the remote binder.
            return local instanceof IServiceSession ? (IServiceSession) local : () -> obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

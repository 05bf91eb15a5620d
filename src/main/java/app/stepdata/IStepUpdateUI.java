/*
 * Client callback interface for step updates; Proxy2 marshals onStepUpdate calls to a remote
 * binder.
 */
package app.stepdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public  interface IStepUpdateUI extends IInterface {
    void onStepUpdate(final int step) throws RemoteException;

    abstract class Stub extends Binder implements IStepUpdateUI {
        public static final int defaultCode = 0;

        public static final class Proxy2 implements IStepUpdateUI {
            public final IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Sends transaction code 1 synchronously (flags 0), writing the interface token, the
             * step and then a constant 1. reply.readException rethrows any exception the remote
             * side wrote.
             */
            public void onStepUpdate(int step) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.transsion.health.stepaidl.IStepUpdateUIInter");
                    data.writeInt(step);
                    data.writeInt(1);
                    boolean isOk = this.remote.transact(1, data, reply, 0);
                    if (!isOk) {
                        int code = IStepUpdateUI.Stub.defaultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Returns the wrapped binder, which the stub compares to detect duplicate
             * registrations.
             */
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}

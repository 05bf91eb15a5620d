// Stand-in for the thub framework's binder interface com.transsion.hubsdk.os.ITranTrace; no thub service runs here to answer it.
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranTrace extends IInterface {
    void traceBegin(long traceTag, String methodName) throws RemoteException;

    void traceEnd(long traceTag) throws RemoteException;

    abstract class Stub extends Binder implements ITranTrace {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.os.ITranTrace";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder of this process is understood; there is no remote thub service to talk to.
         */
        public static ITranTrace asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITranTrace ? (ITranTrace) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the thub framework's binder interface com.transsion.hubsdk.hardware.face.ITranFaceManager; no thub service runs here to answer it.
package com.transsion.hubsdk.hardware.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranFaceManager extends IInterface {
    boolean isHardwareDetected() throws RemoteException;

    abstract class Stub extends Binder implements ITranFaceManager {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.hardware.face.ITranFaceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder of this process is understood; there is no remote thub service to talk to.
         */
        public static ITranFaceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITranFaceManager ? (ITranFaceManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

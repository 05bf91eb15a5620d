// Stand-in for the thub framework's binder interface com.transsion.hubsdk.hardware.sensor.ITranSensorPrivacyManager; no thub service runs here to answer it.
package com.transsion.hubsdk.hardware.sensor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranSensorPrivacyManager extends IInterface {
    boolean isSensorPrivacyEnabled(int toggleType, int sensor) throws RemoteException;

    void setSensorPrivacy(int sensor, boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements ITranSensorPrivacyManager {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.hardware.sensor.ITranSensorPrivacyManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder of this process is understood; there is no remote thub service to talk to.
         */
        public static ITranSensorPrivacyManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITranSensorPrivacyManager ? (ITranSensorPrivacyManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the thub framework's binder interface com.transsion.hubsdk.app.ITranAlarmManager; no thub service runs here to answer it.
package com.transsion.hubsdk.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAlarmManager extends IInterface {
    void cancelPoweroffAlarm(String name) throws RemoteException;

    abstract class Stub extends Binder implements ITranAlarmManager {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.app.ITranAlarmManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a binder of this process is understood; there is no remote thub service to talk to.
         */
        public static ITranAlarmManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITranAlarmManager ? (ITranAlarmManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the Kolun platform's living-service binder interface (com.transsion.kolun.living.IKolunLiving); no such service runs here, so only a local implementation is ever returned.
package com.transsion.kolun.living;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IKolunLiving extends IInterface {

    StepCountInfo getAllStepCount(String packageName) throws RemoteException;

    List<AppUsageInfo> getAppUsageByMills(String packageName, long startMillis, long endMillis) throws RemoteException;

    String getGoalStep() throws RemoteException;

    int getKolunFeatures(String packageName) throws RemoteException;

    float getSportDistance(String packageName) throws RemoteException;

    int getSportDuration(String packageName) throws RemoteException;

    String getStepCalories() throws RemoteException;

    List<AppUsageInfo> getTodayAppUsage(String packageName) throws RemoteException;

    StepCountInfo getTodayStartStepCount(String packageName) throws RemoteException;

    StepCountInfo getTodayStepCount(String packageName) throws RemoteException;

    int[] getTodayStepsArray(String packageName) throws RemoteException;

    int getUserPresentCount(String packageName) throws RemoteException;

    long getUserPresentTimeInMills(String packageName) throws RemoteException;

    int[] getYesterdaySteps(String packageName, long yesterday) throws RemoteException;

    String hasPermission() throws RemoteException;

    void onStepPermissionAgree(String packageName, boolean agree) throws RemoteException;

    void pushDeviceSteps(String packageName, int[] steps) throws RemoteException;

    void pushSportData(String packageName, int duration, int distance) throws RemoteException;

    void registerSleepScheduleListener(String packageName, ISleepScheduleListener listener, boolean enabled) throws RemoteException;

    void registerStepChangeCallback(String packageName, IKolunStepChangeCallback callback) throws RemoteException;

    void setPersonInfo(String packageName, HealthPersonInfo info) throws RemoteException;

    void setThreeCircleGoal(String packageName, int firstGoal, int secondGoal, int thirdGoal) throws RemoteException;

    void unregisterStepChangeCallback(String packageName) throws RemoteException;

    /**
     * Unlike a Stub generated from AIDL, this one has no onTransact override, so a call from
     * another process reaches none of the methods above. Its asInterface also builds no Proxy for
     * a remote binder, where the generated one would.
     */
    abstract class Stub extends Binder implements IKolunLiving {
        private static final String DESCRIPTOR = "com.transsion.kolun.living.IKolunLiving";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // Only a binder of this process holds the interface; any other binder gives null
        public static IKolunLiving asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IKolunLiving ? (IKolunLiving) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

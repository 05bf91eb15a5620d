/*
 * Wraps the IKolunLiving Binder service for step counts, app usage, sport data, permissions and
 * sleep-schedule callbacks behind one process-wide instance. getInstance builds the instance, and
 * the constructor looks the module up through Kolun. Most public methods first call
 * checkBinderAlive, which rebinds when the stored interface is null or dead. They then take a
 * local copy of mInterface and forward the call. Failures never propagate: each method logs and
 * returns null, 0, 0.0f or false, or does nothing. A death recipient linked on each bind passes
 * service death to the listener of the current instance.
 */
package com.transsion.kolun.living;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.transsion.kolun.Kolun;
import com.transsion.kolun.util.KolunLog;

import java.util.Arrays;
import java.util.List;

import app.stepdata.IStepData;
import app.stepdata.StepDataImpl;

public class KolunLiving {
    private static final String NOT_SUPPORTED = "this device don't support kolun living ";
    private static final String TAG = "KolunLiving";
    /**
     * Volatile so a newly assigned instance is seen by other threads; also read by
     * KolunDeathRecipient.
     */
    private static volatile KolunLiving sInstance;
    private final Context mContext;
    /**
     * Stays null when the module lookup fails; resetIKolunLiving replaces it on every rebind.
     */
    private IKolunLiving mInterface;
    private KolunDiedListener mKolunDiedListener = null;
    /**
     * One recipient per instance, linked again to each interface obtained by resetIKolunLiving.
     */
    private final KolunDeathRecipient mKolunDeathRecipient = new KolunDeathRecipient();

    public interface KolunDiedListener {
        void kolunDied();
    }

    public static class KolunDeathRecipient implements IBinder.DeathRecipient {
        private KolunDeathRecipient() {
        }

        @Override // android.os.IBinder.DeathRecipient
        public void binderDied() {
            KolunLog.w(KolunLiving.TAG, "Kolun is died");
            // Reads the static sInstance, so the listener notified is that of whichever instance
            // is current at death time, not necessarily the one that linked.
            if (KolunLiving.sInstance != null && KolunLiving.sInstance.mKolunDiedListener != null) {
                KolunLiving.sInstance.mKolunDiedListener.kolunDied();
            }
        }
    }

    private KolunLiving(Context context) {
        this.mContext = context;
        // Binding is tried right away; on failure mInterface stays null and isSupportKolun reports
        // false.
        resetIKolunLiving();
    }

    private void addDeathRecipient(IKolunLiving living) {
        if (living != null) {
            try {
                // Flags 0; linkToDeath throws RemoteException when the binder has already died,
                // which is only logged.
                living.asBinder().linkToDeath(this.mKolunDeathRecipient, 0);
            } catch (RemoteException e) {
                KolunLog.w(TAG, "add death recipient failed,  " + e);
            }
        }
    }

    private void checkBinderAlive() {
        // Rebinds only when the interface is null or dead. The service can still die between this
        // check and the call, so every caller also catches RemoteException.
        if (!isValid()) {
            KolunLog.w(TAG, "binder is dead, reset living");
            resetIKolunLiving();
        }
    }

    public static KolunLiving getInstance(Context context) {
        // A new instance replaces the old one when none exists or the old one never bound, so a
        // later Context is used then. A bound instance keeps its first Context.
        if (sInstance == null || sInstance.mInterface == null) {
            sInstance = new KolunLiving(context);
        }
        return sInstance;
    }

    public StepCountInfo getAllStepCount(Context context) {
        checkBinderAlive();
        // Copied into a local after the possible reset, so the null and alive checks and the call
        // all use the same object.
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            // Sends the passed context's package name; the app-usage and user-present methods send
            // mContext's op package name instead.
            return living.getAllStepCount(context.getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getAllStepCount,err:" + e.toString());
            return null;
        }
    }

    public List<AppUsageInfo> getAppUsageByMills(long startMillis, long endMillis) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.getAppUsageByMills(this.mContext.getOpPackageName(), startMillis, endMillis);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "Failed to invoke getAppUsageByMills " + e);
            return null;
        }
    }

    public String getGoalStep() {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.getGoalStep();
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getGoalStep,err:" + e.toString());
            return null;
        }
    }

    @Deprecated
    public IStepData getHealthIStepData(Context context) {
        // Double-checked locking on the static StepDataImpl.instance. The first call's this and
        // context are kept, and later calls return that object whatever they pass.
        if (StepDataImpl.instance == null) {
            synchronized (StepDataImpl.class) {
                if (StepDataImpl.instance == null) {
                    StepDataImpl.instance = new StepDataImpl(this, context);
                }
            }
        }
        return StepDataImpl.instance;
    }

    public int getKolunFeatures(String packageName) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        // Checks only for null, not liveness; a dead binder makes the call throw
        // DeadObjectException, a RemoteException, and 0 is returned.
        if (living == null) {
            return 0;
        }
        try {
            return living.getKolunFeatures(packageName);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getKolunFeatures,err:" + e);
            return 0;
        }
    }

    public float getSportDistance(String packageName) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null) {
            return 0.0f;
        }
        try {
            return living.getSportDistance(packageName);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getSportDuration,err:" + e);
            return 0.0f;
        }
    }

    public int getSportDuration(String packageName) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null) {
            return 0;
        }
        try {
            return living.getSportDuration(packageName);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getSportDuration,err:" + e);
            return 0;
        }
    }

    public String getStepCalories() {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.getStepCalories();
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getSepCalories,err:" + e.toString());
            return null;
        }
    }

    public List<AppUsageInfo> getTodayAppUsage() {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.getTodayAppUsage(this.mContext.getOpPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "Failed to invoke getTodayAppUsage " + e);
            return null;
        }
    }

    public StepCountInfo getTodayStartStepCount(Context context) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.getTodayStartStepCount(context.getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getTodayStartStepCount,err:" + e.toString());
            return null;
        }
    }

    public StepCountInfo getTodayStepCount(Context context) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.getTodayStepCount(context.getPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getTodayStepCount,err:" + e.toString());
            return null;
        }
    }

    public int[] getTodayStepsArray(String packageName) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        KolunLog.d(TAG, "Kolun getTodaySteps");
        try {
            return living.getTodayStepsArray(packageName);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getTodayStepsArray,err:" + e);
            return null;
        }
    }

    /**
     * A failure returns 0, which is the same value a real count of zero gives.
     */
    public int getUserPresentCount() {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return 0;
        }
        try {
            return living.getUserPresentCount(this.mContext.getOpPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "Failed to invoke getUserPresentTimeInMills " + e);
            return 0;
        }
    }

    public long getUserPresentTimeInMills() {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return 0;
        }
        if (!isValid()) {
            return 0;
        }
        try {
            return living.getUserPresentTimeInMills(this.mContext.getOpPackageName());
        } catch (RemoteException e) {
            KolunLog.w(TAG, "Failed to invoke getUserPresentTimeInMills " + e);
            return 0;
        }
    }

    public int[] getYesterdaySteps(String packageName, long yesterday) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        KolunLog.d(TAG, "Kolun getYesterdaySteps, yesterday:" + yesterday);
        try {
            return living.getYesterdaySteps(packageName, yesterday);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "getYesterdaySteps,err:" + e);
            return null;
        }
    }

    /**
     * Checks the static singleton rather than this object, and only whether an interface exists,
     * not whether it is alive.
     */
    public boolean isSupportKolun() {
        return (sInstance == null || sInstance.mInterface == null) ? false : true;
    }

    public String isUserPermitHealthPermission() {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return null;
        }
        try {
            return living.hasPermission();
        } catch (RemoteException e) {
            KolunLog.w(TAG, "hasPermission,err: ", e);
            return null;
        }
    }

    /**
     * Pure check with no rebinding, unlike checkBinderAlive.
     */
    public boolean isValid() {
        IKolunLiving living = this.mInterface;
        return (living == null || !living.asBinder().isBinderAlive()) ? false : true;
    }

    public void pushDeviceSteps(String packageName, int[] steps) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return;
        }
        // Logs the whole step array at debug level before the call.
        KolunLog.d(TAG, "Kolun pushDeviceSteps, steps:" + Arrays.toString(steps));
        try {
            living.pushDeviceSteps(packageName, steps);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "pushDeviceSteps,err:" + e);
        }
    }

    public void pushSportData(String packageName, int duration, int distance) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null) {
            return;
        }
        try {
            living.pushSportData(packageName, duration, distance);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "pushSportData,err:" + e);
        }
    }

    public boolean registerKolunStepCountChangeCallback(Context context, IKolunStepChangeCallback callback) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return false;
        }
        try {
            living.registerStepChangeCallback(context.getPackageName(), callback);
            return true;
        } catch (RemoteException e) {
            KolunLog.w(TAG, "registerKolunCallback,err:" + e.toString());
            return false;
        }
    }

    public void registerSleepScheduleListener(ISleepScheduleListener listener, boolean enabled) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        // When the service is unavailable the listener is silently not registered.
        if (living != null && living.asBinder().isBinderAlive()) {
            try {
                living.registerSleepScheduleListener(this.mContext.getOpPackageName(), listener, enabled);
            } catch (RemoteException e) {
                KolunLog.w(TAG, "Failed to invoke registerSleepScheduleListener " + e);
            }
        }
    }

    public void resetIKolunLiving() {
        try {
            // Lookup errors surface as IllegalStateException or NullPointerException and are
            // treated as an unsupported device; mInterface then keeps its earlier value.
            IBinder module = new Kolun(this.mContext).getModule("KolunLiving");
            this.mInterface = IKolunLiving.Stub.asInterface(module);
            // A null interface from asInterface is skipped inside addDeathRecipient, so no link is
            // made.
            addDeathRecipient(this.mInterface);
        } catch (IllegalStateException | NullPointerException e) {
            KolunLog.w(TAG, NOT_SUPPORTED + e);
        }
    }

    public void setKolunDeathListener(KolunDiedListener kolunDiedListener) {
        // A null listener is rejected, so once set the listener can be replaced but not cleared.
        if (kolunDiedListener == null) {
            KolunLog.w(TAG, "addKolunDeathListener() invalid parameter");
        } else {
            this.mKolunDiedListener = kolunDiedListener;
        }
    }

    public void setPersonInfo(String packageName, HealthPersonInfo healthPersonInfo) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null) {
            return;
        }
        try {
            living.setPersonInfo(packageName, healthPersonInfo);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "setPersonInfo,err:" + e);
        }
    }

    public void setStepCountPermissionAgree(Context context, boolean agree) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return;
        }
        try {
            living.onStepPermissionAgree(context.getPackageName(), agree);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "setStepCountPermissionAgree,err:" + e.toString());
        }
    }

    public void setThreeCircleGoal(String packageName, int firstGoal, int secondGoal, int thirdGoal) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null) {
            return;
        }
        try {
            living.setThreeCircleGoal(packageName, firstGoal, secondGoal, thirdGoal);
        } catch (RemoteException e) {
            KolunLog.w(TAG, "setThreeCircleGoal,err:" + e);
        }
    }

    public boolean unregisterKolunCallback(Context context) {
        checkBinderAlive();
        IKolunLiving living = this.mInterface;
        if (living == null || !living.asBinder().isBinderAlive()) {
            return false;
        }
        try {
            // Unregistering is keyed only by the package name, with no callback argument.
            living.unregisterStepChangeCallback(context.getPackageName());
            return true;
        } catch (RemoteException e) {
            KolunLog.w(TAG, "unregisterKolunCallback,err:" + e.toString());
            return false;
        }
    }
}

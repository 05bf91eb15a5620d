/*
 * Declares the calls through which SDK code reaches activity-manager features: task stack,
 * user-switch and process observers, user and profile start, package stop and data clearing,
 * per-task queries, lock-task state, and assorted package lists and modes. The interface holds no
 * state, so every call passes its inputs explicitly, such as a RunningTaskInfo, a uid, a userId or
 * an IBinder token. Four methods declare the checked TranThubIncompatibleException, so callers
 * must catch or rethrow it; the others declare no checked exceptions.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.UserHandle;

import com.transsion.hubsdk.aosp.app.TranAospActivityManagerExt;
import com.transsion.hubsdk.api.app.TranActivityManager;
import com.transsion.hubsdk.api.app.TranTaskStackListener;
import com.transsion.hubsdk.api.app.TranUserSwitchObserver;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

import java.util.List;
import java.util.Locale;

public interface ITranActivityManagerAdapter {
    void registerTaskStackListener(TranTaskStackListener listener);

    void unregisterTaskStackListener(TranTaskStackListener listener);

    boolean startUserInBackground(int userId);

    boolean startProfile(UserHandle user);

    /**
     * The observer is the nested ITranPackageDataObserverExtInner type from
     * TranAospActivityManagerExt, so callers implement that SDK type rather than a framework
     * observer.
     */
    boolean clearApplicationUserData(String packageName,
            TranAospActivityManagerExt.ITranPackageDataObserverExtInner observer);

    void forceStopPackage(String packageName);

    void registerUserSwitchObserver(TranUserSwitchObserver observer, String name);

    /**
     * Unlike forceStopPackage, this variant also takes a userId and flags, and it is the first of
     * four methods here that declare TranThubIncompatibleException.
     */
    void forceStopPackageNecessity(String packageName, int userId, int flags)throws TranThubIncompatibleException;

    int getCurrentUser();

    void backgroundAllowlistUid(final int uid);

    /**
     * Each task query from here on takes the RunningTaskInfo from the caller instead of looking a
     * task up, so the caller needs one in hand, for example from getTopTask on the task manager
     * adapter.
     */
    Configuration getConfigurationExt(ActivityManager.RunningTaskInfo taskInfo);

    Locale getLocale();

    boolean isVisible(ActivityManager.RunningTaskInfo taskInfo);

    ComponentName getRealActivity(ActivityManager.RunningTaskInfo taskInfo);

    int getDisplayId(ActivityManager.RunningTaskInfo taskInfo);

    int getWindowingMode(ActivityManager.RunningTaskInfo taskInfo);

    int getUserId(ActivityManager.RunningTaskInfo taskInfo);

    int getTopActivityType(ActivityManager.RunningTaskInfo taskInfo);

    void setCurrentActivityKeepAwake();

    ActivityInfo getTopActivityInfo();

    /**
     * Register and unregister both take the ITranProcessObserverInner type nested in
     * TranActivityManager.
     */
    void registerProcessObserver(final TranActivityManager.ITranProcessObserverInner observer);

    void unRegisterProcessObserver(final TranActivityManager.ITranProcessObserverInner observer);

    List<String> getCleanProtectList();

    boolean setCleanProtect(String pkgName, boolean isClean);

    /**
     * setAppMode takes a single mode for a uid, while getAppListMode returns an int array for a
     * uid.
     */
    void setAppMode(int uid,int mode);

    int[] getAppListMode(int uid);

    String getLaunchedFromPackage(IBinder token);

    int getLaunchedFromUid(IBinder token);

    List<String> getMEMCList(String pname);

    int getTargetFps(String pkgName, String activityName);

    List<String> getTranGameList(int mode);

    boolean setETControl(String packageName, boolean value);

    boolean setGameParam(String param, String params, String param2);

    boolean isWhiteApp(String mpackageName);

    boolean isRequestChangeParams(String packageName, String key);

    int getLockTaskModeState();

    boolean isInLockTaskMode();

    void enableHiber(boolean enable);

    boolean isEnabledHiber();

    void startTNE(String action, long delayed, int delayType, String reason);

    void doClean(int mode, List<String> list);

    void hookDisturbStatus(int disturbStatus);

    /**
     * This and the next two methods also declare TranThubIncompatibleException.
     */
    void notifyInterceptUnknowSource(boolean stop) throws TranThubIncompatibleException;

    void setBlackListToSystem(List<String> blackList) throws TranThubIncompatibleException;

    void setLedMusicPlay(boolean mode) throws TranThubIncompatibleException;

    /**
     * Unlike the no-argument inMultiWindowMode on the task manager adapter, this one is keyed by
     * task id.
     */
    boolean inMultiWindowMode(int taskId);

    void toggleFreeformWindowingMode(int taskId);

    boolean isLowRamDeviceStatic();

}

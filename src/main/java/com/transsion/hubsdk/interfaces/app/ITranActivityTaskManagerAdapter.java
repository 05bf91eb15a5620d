/*
 * Declares task and window operations: root-task and recent-task queries, task snapshots, starting
 * and tuning multi-window, block and allow lists, animation surface layers, and IME, keyguard and
 * focus checks. Each method picks its target by task id, display id, package or component name,
 * depending on the call, and the interface holds no state of its own. No method declares a checked
 * exception. Results come back either as framework types such as RunningTaskInfo, Rect and
 * SurfaceControl, or as the SDK's TranRootTaskInfo and TranTaskSnapshot.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Bundle;
import android.view.SurfaceControl;

import com.transsion.hubsdk.api.app.ITranActivityController;
import com.transsion.hubsdk.api.app.TranActivityTaskManager;
import com.transsion.hubsdk.api.app.TranRootTaskInfo;
import com.transsion.hubsdk.api.window.TranTaskSnapshot;

import java.util.List;

public interface ITranActivityTaskManagerAdapter {
    /**
     * Returns the SDK's TranRootTaskInfo wrapper rather than a framework type, covering one
     * display per call.
     */
    List<TranRootTaskInfo> getAllRootTaskInfosOnDisplay(int displayId);

    void clearFinishFixedRotationWithTransaction();

    /**
     * Takes an array, so several windowing modes can be passed in one call.
     */
    void removeRootTasksInWindowingModes(int[] modes);

    void startCurrentAppInMultiWindow(boolean supported,int windowingMode);

    SurfaceControl getDefaultRootLeash();

    int getTaskIdByPkg(String componet);

    void hookShowBlurLayerFinish();

    /**
     * The two point arrays travel with the input leash and rotation; the signature does not fix
     * their length.
     */
    void setFinishFixedRotationWithTransaction(SurfaceControl inputLeash,float[] point, float[] point2,int rotation);

    boolean hasMultiWindow();

    /**
     * setStartInMultiWindowAsUser below is the same call with a userId inserted after packageName.
     */
    void setStartInMultiWindow(String packageName, int mode, int type, int displayId);

    void setStartInMultiWindowAsUser(String packageName, int userId, int mode, int type, int displayId);

    int getMaxRecentTasksStatic();

    /**
     * Add and remove take the same SurfaceControl type, named h.
     */
    void addAnimationIconLayer(SurfaceControl h);

    void removeAnimationIconLayer(SurfaceControl h);

    void setTbSpecialLayerState(boolean isEnable,int layerIndex);

    ActivityManager.RunningTaskInfo getTopTask(int displayId);

    List<String> getMultiWindowBlackList();

    void boostSceneStart(int messageId);

    void boostSceneEnd(int messageId);

    void setMultiWindowParams(Bundle mBundle);

    void setMultiWindowBlackListToSystem(List<String> list);

    boolean removeTask(int taskId);

    /**
     * takeTaskSnapshot and getHardwareBuffer take the same task id and quality pair; one returns
     * the SDK snapshot wrapper, the other a raw HardwareBuffer.
     */
    TranTaskSnapshot takeTaskSnapshot(int taskId, boolean isLowQuality);

    HardwareBuffer getHardwareBuffer(int taskId, boolean isLowQuality);

    List<ActivityManager.RecentTaskInfo> getRecentTasks(int numTasks, int flags, int userId);

    /**
     * The setter takes a whole Bundle, while this getter takes a String key and returns a Bundle.
     */
    Bundle getMultiWindowParams(String key);

    String getMultiWindowVersion();

    int getTaskOrientation(int taskId);

    void setMultiWindowConfigToSystem(String config, List<String> values);

    void reparentActivity(int taskId, int fromDisplayId, boolean onTop);

    String getMultiDisplayAreaTopPackageV4(int taskId,int winMode);

    /**
     * Narrows getTopTask's display lookup by also passing a task id.
     */
    ActivityManager.RunningTaskInfo getMultiWinTopTask(int displayId,int taskId);

    int getStackInfoTaskId(String packageName);

    boolean getVideoNotFullscreen(String componentName);

    boolean getNeedExit(String componentName);

    List<ActivityManager.RunningTaskInfo> getTasks(int maxValue,boolean maxValue2,boolean maxValue3);

    /**
     * The setter takes the mute flag before the task id; the getter below is keyed by task id
     * alone.
     */
    void setMuteStateV4(boolean mute,int taksId);

    boolean getMuteStateV4(int taskId);

    void hookReparentToDefaultDisplay(int taskId,int winMode);

    /**
     * Both hookStartMultiWindow variants take the TranWindowContainerTransactionCallback nested in
     * TranActivityTaskManager; the later variant adds a display id, a windowing mode and an
     * animation Rect.
     */
    void hookStartMultiWindow(int taskId,Rect rect, TranActivityTaskManager.TranWindowContainerTransactionCallback callback);

    SurfaceControl getDragAndZoomBgLeash(int taskId,int max,int maxZ,int maxValue,boolean maxValue2);

    boolean isIMEShowing();

    boolean isKeyguardLocking();

    boolean isSecureWindow();

    boolean isTheMainScreen(String packageName,String className);

    TranRootTaskInfo getRootTaskInfoOnDisplay(int winMode,int activityType,int displayId);

    boolean activityInMultiWindow(String packageName);

    int getPackageUserId(String packageName);

    void hookStartMultiWindowAndMakeOwnAnimation(int taskId, int displayId,int widnowingMode,Rect animationRect, TranActivityTaskManager.TranWindowContainerTransactionCallback  multiWindowTransactionCall);

    Rect getTaskBounds(int taskId);

    ComponentName getTopActivityComponent();

    String getFocusedWinPkgName();

    /**
     * The controller is the SDK's ITranActivityController type, passed along with a monkey flag.
     */
    void setActivityController(ITranActivityController controller, boolean monkey);

    int getGivenPkgWindowModeForCls(String componentName,String intent);

    int getGivenPkgWindowMode(String variableName);

    /**
     * These checks take no target, while taskInMultiWindowById below asks the same kind of
     * question for one task id.
     */
    boolean inMultiWindowMode();

    boolean isPinnedMode();

    boolean isSupportMultiWindow();

    boolean isSplitScreen();

    void setConnectBlackListToSystem(List<String> whiteList);

    void setMultiWindowWhiteListToSystem(List<String> whiteList);

    boolean taskInMultiWindowById(int taskId);

    boolean updateConfiguration(Configuration configuration);

    /**
     * Returns a Rect per task id, while hookSetMultiWindowDefaultRectResult takes a Rect with no
     * task id.
     */
    Rect hookGetMultiWindowDefaultRect(int taskId);

    void hookStartActivityResult(int taskId, Rect rect);

    void hookSetMultiWindowDefaultRectResult(Rect rect);

    void updateZBoostTaskIdWhenToSplit(int taskId);

    void setMultiWindowAcquireFocus(int taskId,boolean focus);
}

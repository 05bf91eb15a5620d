/*
 * Reacts to the SDK's watch file system initialisation. Code 0 sets the shared systemReady flag
 * and starts a dial update; any other code clears the flag.
 */
package app.watchface;

import android.util.Log;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;

public final class WatchSystemCallback extends OnWatchCallback{
    public final WatchFaceManager manager;
    public WatchSystemCallback(WatchFaceManager manager) {
        this.manager = manager;
    }
    @Override
    public void onWatchSystemInit(int what) {
        super.onWatchSystemInit(what);
        WatchFaceManager.systemReady = (what == 0);
        Log.d(WatchFaceManager.TAG, "JL-SDK 初始化文件系统====================> code = " +what);
        // 检测初始化结果
        if (WatchFaceManager.systemReady) {
            Log.d(WatchFaceManager.TAG,"JL-SDK 系统初始化成功");
            // ✅ 获取杰理表盘系统
            manager.updateWatchDials(manager.listener);
        }
        else {
            Log.d(WatchFaceManager.TAG,"JL-SDK 系统初始化失败");
        }
    }

}

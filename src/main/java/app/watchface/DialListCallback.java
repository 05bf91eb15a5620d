/*
 * Receives the watch's file list from listWatchList and passes it to
 * WatchFaceManager.handleFatFileList, which resets the manager's dial lists and starts the
 * per-file queries. A failure releases the singleton WatchFaceManager instead.
 */
package app.watchface;

import android.util.Log;

import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

import java.util.ArrayList;

public final class DialListCallback implements OnWatchOpCallback<ArrayList<FatFile>> {
    public final WatchFaceManager manager;

    public DialListCallback(WatchFaceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ArrayList<FatFile> fatFiles) {
        Log.e(WatchFaceManager.TAG, "获取杰理文件系统成功");
        Log.e(WatchFaceManager.TAG, "STEP.4-【START】==============================获取文件系统成功============================== 文件数:"+fatFiles.size());
        // The static handler clears serverFiles, systemFiles, picFatFile and pendingFiles before
        // queuing, so each call replaces earlier results rather than adding to them.
        WatchFaceManager.handleFatFileList(manager, fatFiles);
    }

    @Override
    public void onFailed(BaseError baseError) {
        Log.e(WatchFaceManager.TAG, "STEP.4-【START】==============================获取文件系统失败==============================");
        Log.e(WatchFaceManager.TAG, "获取表盘列表失败：" + baseError.toString());
        WatchFaceManager.WatchManagerHolder.INSTANCE.release();

    }
}

/*
 * Handles the reply to one getWatchMessage query and drives the sequential scan of pendingFiles.
 * Each success sorts the queried file into picFatFile, serverFiles or systemFiles by marker
 * strings in the reply and removes it from the queue. It then either posts NextDialRunnable for
 * the new head or, once the queue is empty, logs a summary and notifies the listener. Only one
 * query is outstanding at a time.
 */
package app.watchface;

import android.util.Log;

import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

public final class DialMessageCallback implements OnWatchOpCallback<String> {
    public final WatchFaceManager manager;
    public final FatFile fatFile;

    public DialMessageCallback(WatchFaceManager manager, FatFile fatFile) {
        this.manager = manager;
        this.fatFile = fatFile;
    }

    @Override
    public void onSuccess(String s) {
        Log.e(WatchFaceManager.TAG, "获取杰理文件系统成功-[getWatchMessage] = " + s);

        if (s != null) {
            // The markers are checked independently, so one reply can place the file in more than
            // one list. The contains guards stop a repeated reply from adding a duplicate.
            if (s.contains("11111111-1111-1111-1111-111111111111")) {
                manager.picFatFile = fatFile;
                Log.e(WatchFaceManager.TAG, "获取杰理文件系统成功-[照片表盘信息] = " + manager.picFatFile.toString());
            }
            if (s.contains("22222222-2222-2222-2222-222222222222") && !manager.serverFiles.contains(fatFile)) {
                manager.serverFiles.add(fatFile);
                Log.e(WatchFaceManager.TAG, "获取杰理文件系统成功-[服务器表盘信息] = " + fatFile.toString());
            }
            // Runs on every reply, so currentDialName tracks the first server dial found so far,
            // not the file just processed.
            if (manager.serverFiles.size() > 0) {
                manager.currentDialName = manager.serverFiles.get(0).getName();
            }
            if (s.contains("00000000-0000-0000-0000-000000000000") && !manager.systemFiles.contains(fatFile)) {
                manager.systemFiles.add(fatFile);
                Log.e(WatchFaceManager.TAG, "获取杰理文件系统成功-[系统表盘信息] = " + fatFile.toString());
            }
        }
        // ✅ 从队列中移除已处理项
        manager.pendingFiles.remove(fatFile);
        // 所有任务完成后，开始 通知结果
        if (manager.pendingFiles.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("杰理表盘系统更新=============================Start\t\t\t\n");
            sb.append("[照片表盘] picFatFile = ").append(manager.picFatFile == null ? "NULL" : manager.picFatFile.getPath());
            for (FatFile serverFatFile : manager.serverFiles) {
                sb.append("\t\t\t\n[服务器表盘] serverFatFile = ").append(serverFatFile == null ? "NULL" : serverFatFile.getPath());
            }
            for (FatFile systemFatFile : manager.systemFiles) {
                sb.append("\t\t\t\n[系统表盘] systemFatFile = ").append(systemFatFile == null ? "NULL" : systemFatFile.getPath());
            }
            sb.append("\t\t\t\n[当前的服务器表盘] serverFatFile = ").append(manager.currentDialName == null ? "【还未设置】" : manager.currentDialName);
            sb.append("\n杰理表盘系统更新=============================End");
            Log.e(WatchFaceManager.TAG, sb.toString());
            if (manager.listener != null) {
                // Example: with pendingFiles [A, B], A's reply leaves [B] and posts a 5 ms query
                // for B. B's reply empties the queue and reaches these calls, with onDialsLoaded
                // before onComplete.
                manager.listener.onDialsLoaded(manager.serverFiles);
                manager.listener.onComplete();
            }
        } else {// ✅ 延时处理下一个文件
            manager.handler.postDelayed(new NextDialRunnable(this),5);

        }
    }

    @Override
    public void onFailed(BaseError baseError) {
        // A failure neither removes the file nor posts the next query, so the scan stops here with
        // the file still queued and only onError is reported.
        Log.e(WatchFaceManager.TAG , "-initWatchServiceDials-JL-SDK 获取单个表盘信息失败 err:"+baseError +" ,filePath = "+fatFile.getPath());
        if(manager.listener != null){
            manager.listener.onError(baseError);
        }
    }

}

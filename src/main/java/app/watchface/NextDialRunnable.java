/*
 * Continues the dial scan posted by DialMessageCallback. It reaches the manager through the
 * finished callback and queries the current head of pendingFiles with a new DialMessageCallback.
 */
package app.watchface;

import com.jieli.jl_fatfs.model.FatFile;

public final class NextDialRunnable implements Runnable {
    public final DialMessageCallback loader;

    public NextDialRunnable(DialMessageCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        DialMessageCallback loader = this.loader;
        WatchFaceManager manager = loader.manager;
        // Skips the query if the queue is already empty when the delayed task runs.
        if (manager.pendingFiles.size() > 0) {
            // ⚠️ 取第一个文件开始
            FatFile fatFile = manager.pendingFiles.get(0);
            String path = fatFile.getPath();
            HugeDataModel.getInstance().getWatchMessage(path, new DialMessageCallback(manager,fatFile));
        }
    }
}

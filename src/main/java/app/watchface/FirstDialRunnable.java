/*
 * Starts the dial scan by querying the head of pendingFiles. get(0) throws on an empty queue, so
 * handleFatFileList posts this only when files were queued.
 */
package app.watchface;

import com.jieli.jl_fatfs.model.FatFile;

public final class FirstDialRunnable implements Runnable {
    public final WatchFaceManager manager;
    public FirstDialRunnable(WatchFaceManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        FatFile fatFile = manager.pendingFiles.get(0);
        String path = fatFile.getPath();
        HugeDataModel.getInstance().getWatchMessage(path, new DialMessageCallback(manager, fatFile));
    }
}

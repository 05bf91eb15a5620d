package app.watchface;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.utils.FatUtil;

/**
 * Posted once every old server dial is deleted: writes the new dial file and reports its progress
 * to the manager's callback.
 */
public final class NewDialWriteRunnable implements Runnable {
    public final DialSyncManager manager;
    public final String newDialPath;

    public NewDialWriteRunnable(DialSyncManager manager, String newDialPath) {
        this.manager = manager;
        this.newDialPath = newDialPath;
    }

    @Override
    public void run() {
        HugeDataModel.getInstance().createWatchFile(newDialPath, false, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
                if (manager.callback != null) manager.callback.onStart();
            }

            @Override
            public void onProgress(float progress) {
                if (manager.callback != null) manager.callback.onProgress((int) progress);
            }

            @Override
            public void onStop(int code) {
                if (manager.callback == null) return;
                if (code == 0) {
                    manager.callback.onComplete(newDialPath);
                } else {
                    manager.callback.onNextDial(code, FatUtil.getFatFsErrorCodeMsg(code));
                }
            }
        });
    }
}

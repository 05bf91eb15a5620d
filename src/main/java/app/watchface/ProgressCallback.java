/*
 * Follows the upload of the scaled thumbnail started by SetFaceCallback. Start and progress events
 * are only logged, and the stop code decides what follows. On code 0, the file's path on the watch
 * is derived from scalePicPath and enableFatFile is posted 100 ms later. Any other code releases
 * the singleton WatchFaceManager.
 */
package app.watchface;

import android.util.Log;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.utils.FatUtil;

import java.util.Locale;

public final class ProgressCallback implements OnFatFileProgressListener {
    public final SetFaceCallback owner;
    public ProgressCallback(SetFaceCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onStart(String s) {
        Log.e(WatchFaceManager.TAG, "-createWatchFile- 缩略图  onStart s = " + s);
    }

    @Override
    public void onProgress(float v) {
        Log.e(WatchFaceManager.TAG, "-createWatchFile- 缩略图  onProgress v = " + v);

    }

    @Override
    public void onStop(int i) {
        Log.e(WatchFaceManager.TAG, "-createWatchFile- 缩略图   onStop i = " + i);
        String msg = String.format(Locale.CHINA, "----插入%s结束----\n结果：", "自定义背景");
        // Code 20 is separated only for its message text; it ends in the same release as the other
        // failure codes.
        if (i == 0) {
            String filePath = FatUtil.getFatFilePath(owner.manager.scalePicPath);
            owner.manager.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.manager.enableFatFile(filePath);
                }
            }, 100);
        } else if (i == 20) {
            msg += "失败， 空间不足";
            WatchFaceManager.WatchManagerHolder.INSTANCE.release();
        } else {
            msg += "失败， " + i + " " + FatUtil.getFatFsErrorCodeMsg(i);
            WatchFaceManager.WatchManagerHolder.INSTANCE.release();
        }
    }
}

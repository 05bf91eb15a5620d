/*
 * Receives the result of setCurrentWatchInfo on the photo dial, the step convertBgp takes once
 * both images are converted. Success uploads the converted thumbnail at scalePicPath as a watch
 * file, with ProgressCallback following it. Failure logs the photo dial and releases the singleton
 * manager.
 */
package app.watchface;

import android.util.Log;

import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

public final class SetFaceCallback implements OnWatchOpCallback<FatFile> {
    public final WatchFaceManager manager;
    public SetFaceCallback(WatchFaceManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(FatFile fatFile) {
        Log.e(WatchFaceManager.TAG, "-createWatchFile- 切换到照片表盘 ---》设置成功 ---》 fatFile = " + fatFile.toString());
        Log.e(WatchFaceManager.TAG, "-createWatchFile- 切换到照片表盘 ---》设置成功 ---》 jlBGPFileScalePath = " + manager.scalePicPath);
        // Reads scalePicPath from the manager at call time, so it must still hold the thumbnail
        // output recorded by convertBgp.
        HugeDataModel.getInstance().createWatchFile(manager.scalePicPath, true, new ProgressCallback(this));
    }

    @Override
    public void onFailed(BaseError baseError) {
        // Logs before release, because that call sets picFatFile to null.
        if (manager.picFatFile == null) {
            Log.e(WatchFaceManager.TAG, "切换到照片表盘 ---》设置失败 ---》 fatFile = " + " is null");
        } else {
            Log.e(WatchFaceManager.TAG, "切换到照片表盘 ---》设置失败 ---》 fatFile = " + manager.picFatFile.toString());
        }
        WatchFaceManager.WatchManagerHolder.INSTANCE.release();
    }
}

package app.watchface;

import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

/**
 * Enabling a custom background: on success the dial at path is made the current one, and the
 * caller's callback hears the outcome of that.
 */
public final class EnableBgCallback implements OnWatchOpCallback<FatFile> {
    public final HugeDataModel model;
    public final String path;
    public final OnWatchOpCallback<FatFile> callback;

    public EnableBgCallback(HugeDataModel model, String path, OnWatchOpCallback<FatFile> callback) {
        this.model = model;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onSuccess(FatFile fatFile) {
        model.setCurrentWatchInfo(path, callback);
    }

    @Override
    public void onFailed(BaseError error) {
        callback.onFailed(error);
    }
}

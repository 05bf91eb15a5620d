package ota;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * The upgrade's outcome for OtaUpdater: an error goes to the caller's callback and clears the
 * updater for the next start.
 */
public final class BaseStringBuilder implements IUpgradeCallback {
    public final OtaUpdater.OtaCallback callback;
    public final OtaUpdater updater;
    public final String filePath;

    public BaseStringBuilder(OtaUpdater.OtaCallback callback, OtaUpdater updater, String filePath) {
        this.callback = callback;
        this.updater = updater;
        this.filePath = filePath;
    }

    @Override
    public void onError(BaseError error) {
        updater.reset();
        if (callback != null) {
            callback.onUpgradeError(error);
        }
    }
}

/*
 * Forwards completion of a firmware file download to the owning controller, passing on the string
 * it receives.
 */
package ble.upgrade;

import com.caltenex.ble.trans.upgrade.callback.FileDownloadCallback;

public final class DfuDownloadCallbackAdapter implements FileDownloadCallback {

    public final DfuController owner;

    public DfuDownloadCallbackAdapter(DfuController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String s) {
        owner.onFirmwareDownloaded(s);
    }
}

// Stand-in for the caltenex watch SDK's FirmwareUpgradePresenter: the vendor's firmware server is
// out of reach, so a download fails.
package com.caltenex.ble.trans.upgrade.presenter;

import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.caltenex.ble.trans.upgrade.callback.FileDownloadCallback;

public class FirmwareUpgradePresenter {
    private static final FirmwareUpgradePresenter INSTANCE = new FirmwareUpgradePresenter();

    public static FirmwareUpgradePresenter getInstance() {
        return INSTANCE;
    }

    public void checkFirmwareVersion(String version, int type) {
    }

    public void downloadNewFirmware(CRPBleFirmwareUpgradeListener listener, FileDownloadCallback callback) {
        listener.onError(-1, "firmware server unreachable");
    }
}

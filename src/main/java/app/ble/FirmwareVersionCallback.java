/*
 * Reacts to the result of a new-firmware check. On a newer version it records the version, marks
 * the shared upgrader as upgrading and starts the firmware download with the configured listener.
 * On the latest version it reports error 21 to that listener. State goes to the FirmwareUpgrader
 * singleton, not to the config.
 */
package app.ble;

import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo;
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.caltenex.ble.trans.upgrade.presenter.FirmwareUpgradePresenter;

import common.LogConfig;

public final class FirmwareVersionCallback implements CRPDeviceNewFirmwareVersionCallback {

    public final UpgradeConfig config;
    public final String version;

    public FirmwareVersionCallback(UpgradeConfig config, String version) {
        this.config = config;
        this.version = version;
    }

    @Override
    public void onNewFirmwareVersion(CRPFirmwareVersionInfo crpFirmwareVersionInfo) {
        UpgradeConfig config = this.config;
        LogConfig.firmwareVersion = this.version;
        FirmwareUpgrader upgrader = FirmwareUpgrader.Holder.INSTANCE;
        upgrader.isUpgrading = true;
        boolean isResumable = config.isResumable;
        CRPBleFirmwareUpgradeListener listener = config.listener;
        if (listener != null) {
            // The listener and resumable flag are copied onto the upgrader before the download
            // starts, so later stages read them there.
            upgrader.listener = listener;
            upgrader.isResumable = isResumable;
            FirmwareUpgradePresenter.getInstance().downloadNewFirmware(listener, new DownloadCallback(upgrader, 0));
        }
    }

    @Override
    public void onLatestVersion() {
        UpgradeConfig config = this.config;
        CRPBleFirmwareUpgradeListener listener = config.listener;
        if (listener != null) {
            listener.onError(21, "Already the latest firmware version!");
        }
    }
}

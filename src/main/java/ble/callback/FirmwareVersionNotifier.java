/*
 * Records a reported firmware version in the shared device-settings state, has that state check
 * readiness, and asks the upgrade presenter to check the version. It then passes the version to a
 * registered callback once. The settings update and both checks run under the settings object's
 * lock.
 */
package ble.callback;

import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.caltenex.ble.trans.upgrade.presenter.FirmwareUpgradePresenter;
import com.caltenex.ble.util.BleLog;

import app.sync.DeviceSettingsState;

public final class FirmwareVersionNotifier {
    public static final class Holder {
        public static final FirmwareVersionNotifier INSTANCE = new FirmwareVersionNotifier();
    }

    public CRPDeviceFirmwareVersionCallback versionCallback;
    public boolean versionReported = false;

    public void notifyVersion(String version) {
        // Locking on the settings singleton keeps the version write, the readiness check and the
        // presenter check together for any thread that uses the same lock.
        synchronized (DeviceSettingsState.SingletonHolder.INSTANCE) {
            DeviceSettingsState.SingletonHolder.INSTANCE.version = version;
            DeviceSettingsState.SingletonHolder.INSTANCE.checkReadyAndNotify();
            FirmwareUpgradePresenter.getInstance().checkFirmwareVersion(version, 0);
        }

        // The callback fires only for the first version while it is set, but the state update
        // above still happens on every call.
        if (versionCallback != null && !versionReported) {
            versionReported = true;
            BleLog.d("onDeviceFirmwareVersion: ".concat(version));
            versionCallback.onDeviceFirmwareVersion(version);
        }
    }
}

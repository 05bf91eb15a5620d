/*
 * Holds the settings for one firmware upgrade: the resumable flag, the firmware path, the progress
 * listener and the BLE client.
 */
package app.ble;

import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;

import common.LogConfig;

public final class UpgradeConfig {
    public boolean isResumable;
    public String firmwarePath;
    public CRPBleFirmwareUpgradeListener listener;
    public boolean isUpgrading;
    public final CRPBleClient bleClient;

    public UpgradeConfig() {
        this.isUpgrading = false;
        this.isResumable = false;
        // Uses whatever LogConfig.context holds at construction time.
        this.bleClient = CRPBleClient.getInstance(LogConfig.context);
    }
}

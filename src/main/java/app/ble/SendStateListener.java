/*
 * Restarts scanning once the device reports send state 1. After a 2000 ms wait it clears the
 * upgrader's isScanning flag and scans for up to 10000 ms with a DeviceScanCallback built for the
 * converted address.
 */
package app.ble;

import com.caltenex.ble.conn.listener.CRPBleSendStateListener;

import executor.MainExecutor;
import text.AddressUtils;

public final class SendStateListener implements CRPBleSendStateListener {

    public final FirmwareUpgrader firmwareUpgrader;
    public final String address;

    public SendStateListener(FirmwareUpgrader firmwareUpgrader, String address) {
        this.firmwareUpgrader = firmwareUpgrader;
        this.address = address;
    }

    @Override
    public void onSendStateChange(int state) {
        if (state == 1) {
            MainExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared here so that the new DeviceScanCallback does not ignore its first
                    // report.
                    firmwareUpgrader.isScanning = false;
                    String scanAddress = AddressUtils.convert(SendStateListener.this.address);
                    DeviceScanCallback scanCallback = new DeviceScanCallback(firmwareUpgrader, scanAddress);
                    firmwareUpgrader.bleClient.scanDevice(scanCallback, 10000L);
                }
            }, 2000L);
        }
    }
}

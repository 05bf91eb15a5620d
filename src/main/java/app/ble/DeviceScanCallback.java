/*
 * Scan callback in the firmware upgrade flow: it watches scan results for one address, cancels the
 * scan when that address is reported, and hands the address to the shared upgrader's startUpgrade
 * when the scan completes. The upgrader's isScanning flag is shared with SendStateListener, which
 * clears it before starting a scan.
 */
package app.ble;

import android.text.TextUtils;

import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;
import com.caltenex.ble.util.BleLog;

import executor.MainExecutor;

import java.util.List;

public final class DeviceScanCallback implements CRPScanCallback {

    public final FirmwareUpgrader firmwareUpgrader;
    public final String address;

    public DeviceScanCallback(FirmwareUpgrader firmwareUpgrader, String address) {
        this.firmwareUpgrader = firmwareUpgrader;
        this.address = address;
    }

    @Override
    public void onScanning(CRPScanDevice crpScanDevice) {
        FirmwareUpgrader firmwareUpgrader = this.firmwareUpgrader;
        // The flag is set before the address test, so only the first reported device is compared
        // and every later report returns here.
        if (firmwareUpgrader.isScanning) return;

        firmwareUpgrader.isScanning = true;
        String deviceAddress = crpScanDevice.getDevice().getAddress();
        BleLog.i("scan device: " + deviceAddress);
        BleLog.i("scan device: " + address);
        if (!TextUtils.equals(deviceAddress, address)) return;

        // The cancel is queued through MainExecutor with zero delay instead of being called inside
        // this scan callback.
        MainExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceScanCallback.this.firmwareUpgrader.bleClient.cancelScan();
            }
        }, 0L);
    }

    @Override
    public final void onScanComplete(List<CRPScanDevice> crpScanDevices) {
        FirmwareUpgrader firmwareUpgrader = this.firmwareUpgrader;
        // Runs whether or not the target address was seen.
        firmwareUpgrader.startUpgrade(this.address);
    }
}

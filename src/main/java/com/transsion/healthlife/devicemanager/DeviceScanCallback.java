/*
 * Callbacks a BLE scan consumer provides: a readiness check, scan-state change notification, and a
 * per-result device match test.
 */
package com.transsion.healthlife.devicemanager;

import android.bluetooth.le.ScanResult;

import com.transsion.spi.devicemanager.device.ScanctState;
import com.obrevo.protocol.utils.DeviceInfo;

public interface DeviceScanCallback {

    boolean isReady();

    void onScanStateChanged(ScanctState scanctState);

    boolean matchesDevice(ScanResult scanResult, DeviceInfo deviceInfo);
}

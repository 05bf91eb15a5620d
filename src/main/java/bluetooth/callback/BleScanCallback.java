/*
 * Contract for BLE scan events: per-device scan messages, changes in scanning state, and a result
 * carrying an ErrorInfo.
 */
package bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.model.BleScanMessage;

import ble2.ErrorInfo;

public interface BleScanCallback {
    void onScanMessage(BluetoothDevice device, BleScanMessage message);

    void onScanStateChanged(boolean isScanning, boolean isSearch);

    void onScanResult(ErrorInfo errorInfo);
}

/*
 * Contract for device connection updates: combined connection flags, per-device connect status,
 * and device updates with an ErrorInfo.
 */
package bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import ble2.ErrorInfo;

public interface DeviceStateCallback {
    void onStatusChanged(boolean connected, boolean bleConnected);

    void onConnect(BluetoothDevice device, int status);

    void onDeviceUpdate(BluetoothDevice device, ErrorInfo errorInfo);
}

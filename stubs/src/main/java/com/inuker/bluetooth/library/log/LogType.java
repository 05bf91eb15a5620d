// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): log file kinds.
package com.inuker.bluetooth.library.log;

public enum LogType {
    BLE_WRITE("ble_write.txt"),
    BLE_CHANGE("ble_change.txt"),
    BLE_CONNECT("ble_connect.txt");

    public final String fileName;

    LogType(String fileName) {
        this.fileName = fileName;
    }
}

// Stand-in for the caltenex watch SDK callback CRPDeviceFirmwareVersionCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceFirmwareVersionCallback {
    void onDeviceFirmwareVersion(String version);
}

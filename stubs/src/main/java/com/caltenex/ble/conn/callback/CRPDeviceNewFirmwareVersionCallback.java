// Stand-in for the caltenex watch SDK callback CRPDeviceNewFirmwareVersionCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo;

public interface CRPDeviceNewFirmwareVersionCallback {
    void onNewFirmwareVersion(CRPFirmwareVersionInfo info);

    void onLatestVersion();
}

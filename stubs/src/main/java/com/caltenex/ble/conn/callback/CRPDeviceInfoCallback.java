// Stand-in for the caltenex watch SDK callback CRPDeviceInfoCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPDeviceInfo;

public interface CRPDeviceInfoCallback {
    void onDeviceInfo(CRPDeviceInfo info);
}

// Stand-in for the caltenex watch SDK callback that answers a display time query.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceDisplayTimeCallback {
    void onDisplayTime(int time);
}

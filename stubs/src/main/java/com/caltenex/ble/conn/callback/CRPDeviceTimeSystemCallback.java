// Stand-in for the caltenex watch SDK callback CRPDeviceTimeSystemCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceTimeSystemCallback {
    void onTimeSystem(int type);
}

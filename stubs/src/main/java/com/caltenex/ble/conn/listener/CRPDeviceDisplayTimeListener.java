// Stand-in for the caltenex watch SDK callback CRPDeviceDisplayTimeListener.
package com.caltenex.ble.conn.listener;

public interface CRPDeviceDisplayTimeListener {
    void onDisplayTime(int time);

    void onSupportAlwayOn(boolean support);
}

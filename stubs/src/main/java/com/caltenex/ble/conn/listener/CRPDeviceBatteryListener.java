// Stand-in for the caltenex watch SDK callback CRPDeviceBatteryListener.
package com.caltenex.ble.conn.listener;

public interface CRPDeviceBatteryListener {
    void onDeviceBattery(int battery);

    void onSubscribe(boolean subscribed);
}

// Stand-in for the caltenex watch SDK callback CRPDeviceTimingMeasureHeartRateCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceTimingMeasureHeartRateCallback {
    void onTimingMeasure(int interval);
}

// Stand-in for the caltenex watch SDK callback CRPDeviceDrinkWaterPeriodCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;

public interface CRPDeviceDrinkWaterPeriodCallback {
    void onDrinkWaterPeriod(CRPDrinkWaterPeriodInfo info);
}

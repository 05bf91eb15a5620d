/*
 * Receives battery readings from the watch SDK and updates the connection's shared battery entity.
 * It pushes that entity to the device manager SPI when one is present. It then cancels the
 * connection's pending battery job, if there is one.
 */
package com.transsion.devices.watchcrp;

import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.transsion.common.utils.LogUtil;
import com.transsion.spi.devicemanager.IDeviceManagerSpi;

public final class BatteryListener implements CRPDeviceBatteryListener {
    public final CrpWatchConnection connection;

    public BatteryListener(CrpWatchConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onDeviceBattery(int battery) {
        LogUtil.INSTANCE.info(connection.getLogTag() + ",onDeviceBattery:" + battery);
        connection.getBatteryEntity().setBattery(battery);
        // 电量值大于100表示正在充电
        connection.getBatteryEntity().setCharging(battery > 100);
        // Low power covers readings of 30 or below plus the single value 102: 25 and 102 are low,
        // while 101 is charging but not low.
        connection.getBatteryEntity().setLowPower(battery <= 30 || battery == 102);
        IDeviceManagerSpi spi = connection.getDeviceManagerSpi();
        if (spi != null) {
            spi.sendBattery(connection.getBatteryEntity());
        }
        if (connection.getBatteryJob() != null) {
            // A reading has arrived, so the pending battery job is cancelled with no cause.
            connection.getBatteryJob().cancel(null);
        }
    }

    @Override
    public final void onSubscribe(boolean isSubscribed) {
        LogUtil.INSTANCE.info(connection.getLogTag() + ",onSubscribe:" + isSubscribed);
    }
}

/*
 * Handles watch battery reports. It stores the raw level on the device, fills the device's shared
 * battery entity with the classic MAC, level, charging and low-power flags, then hands the entity
 * to the device manager.
 */
package com.transsion.common.device;

import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity;
import com.transsion.wearablelinksdk.listener.OnWatchBatteryChangeListener;

public final class WearableBatteryListener implements OnWatchBatteryChangeListener {

    public final BaseWearableDevice device;

    public WearableBatteryListener(BaseWearableDevice device) {
        this.device = device;
    }

    @Override
    public void onBatteryChanged(int battery) {
        device.log("onBatteryChanged battery=" + battery);
        device.batteryLevel = battery;
        DeviceBatteryEntity entity = device.battery;
        entity.setMac(device.classicMac);
        entity.setBattery(battery);
        // levels above 100 mean the watch is charging
        entity.setCharging(battery > 100);
        device.initDevice();
        // Low power holds for levels up to 30 and for exactly 102. For example, 25 and 102 are
        // low, while 31 and 101 are not.
        entity.setLowPower(battery <= 30 || battery == 100 + 2);
        BaseDevice.Companion.getDeviceManager().sendBattery(entity);
    }
}

/*
 * Shows a device's battery state on the connected-device screen: a charging label, or the level
 * with a percent sign placed according to the locale.
 */
package com.transsion.module.device.view.fragment

import com.transsion.module.device.R
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import java.util.Locale

internal fun DeviceConnectedFragment.showBattery(batteryEntity: DeviceBatteryEntity) {
    if (batteryEntity.isCharging) {
        binding!!.batteryText.text = getString(R.string.device_battery_charging)
        updateBatteryIcon(0, true)
    } else {
        val battery = batteryEntity.battery
        updateBatteryIcon(battery, false)
        // Turkish ("tr") puts the sign first, so level 80 shows as "%80"; every other language
        // shows "80%".
        if (Locale.getDefault().language == "tr") {
            binding!!.batteryText.text = "%$battery"
        } else {
            binding!!.batteryText.text = "$battery%"
        }
    }
}

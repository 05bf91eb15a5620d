/*
 * Keeps the battery label and icon in step with the connected device's battery flow. collectLatest
 * cancels an unfinished update when a newer entity arrives.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

suspend fun DeviceConnectedFragment.observeConnectDeviceBattery() {
    deviceManager.connectDeviceBatteryFlow.collectLatest { batteryEntity: DeviceBatteryEntity ->
        LogUtil.debug("DeviceConnectedFragment, batteryEntity: $batteryEntity")
        if (batteryEntity.isCharging) {
            binding!!.batteryText.text = getString(R.string.device_battery_charging)
            // While charging, the icon gets level 0 with the charging flag, and the reported level
            // is ignored.
            updateBatteryIcon(0, true)
        } else {
            updateBatteryIcon(batteryEntity.battery, false)
            // Turkish puts the percent sign first, so level 80 shows as "%80" there and as "80%"
            // elsewhere.
            val isLocalLanguageTr = Locale.getDefault().language == "tr"
            val batteryText =
                if (isLocalLanguageTr) {
                    "%" + batteryEntity.battery
                } else {
                    batteryEntity.battery.toString() + "%"
                }
            binding!!.batteryText.text = batteryText
        }
    }
}

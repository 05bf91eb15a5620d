/*
 * Handles a device status packet for the do-not-disturb switch. It takes the switch from the first
 * byte and combines it with the time window saved under "no_disturb_entity". It sends the result
 * to the watch when a device is connected, publishes it on the device manager's flows and saves
 * the switch on its own.
 */
package com.transsion.watchute

import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import app.ble3.WatchCommands
import health.data.DoNotDisturbInfo

internal suspend fun handleDeviceShortcutSwitchStatus(value: ByteArray) {
    // value needs at least one byte. The switch is bit mask 8: 0x0C gives 12 and 8 = 8, so open,
    // while 0x04 gives 0, so closed.
    val noDisturbOpen = (value[0].toInt() and 8) != 0

    val doNotDisturbData = DoNotDisturbInfo()
    // The JSON of a default entity is passed along with the key, and whatever DataStoreUtil.output
    // returns is parsed back as newData.
    val doNotDisturbStore = DataStoreUtil.output(
        WatchUteConnection.application,
        "no_disturb_entity",
        Gson().toJson(doNotDisturbData)
    ).toString()
    val newData = Gson().fromJson(doNotDisturbStore, DoNotDisturbInfo::class.java)

    // Only the four time fields come from the stored entity; the switch is taken from the device byte.
    doNotDisturbData.fromHour = newData.fromHour
    doNotDisturbData.fromMinute = newData.fromMinute
    doNotDisturbData.toHour = newData.toHour
    doNotDisturbData.toMinute = newData.toMinute

    doNotDisturbData.timeSwitch = if (noDisturbOpen) 1 else 0
    // The watch command goes out only with a current device, but the flows and the saved state
    // below are updated either way.
    if (WatchUteConnection.currentDevice != null) {
        WatchCommands.setDoNotDisturb(doNotDisturbData)
    }

    (WatchUteConnection.deviceManager?.getNoDistrubStateFlow() as MutableSharedFlow<Boolean>?)?.emit(noDisturbOpen)
    // The switch goes out on the state flow just above and the time window goes out here. A null
    // deviceManager quietly skips both.
    WatchUteConnection.deviceManager?.sendNoDisturbFlow(
        DeviceNoDisturbEntity(
            doNotDisturbData.fromHour,
            doNotDisturbData.fromMinute,
            doNotDisturbData.toHour,
            doNotDisturbData.toMinute,
        )
    )

    // The switch is saved under its own key, and the saved time window entity is not rewritten.
    DataStoreUtil.input(
        WatchUteConnection.application,
        "no_disturb_state",
        noDisturbOpen
    )
}

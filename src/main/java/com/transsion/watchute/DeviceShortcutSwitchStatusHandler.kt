package com.transsion.watchute

import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import app.ble3.WatchCommands
import health.data.DoNotDisturbInfo

internal suspend fun handleDeviceShortcutSwitchStatus(value: ByteArray) {
    // Bit 3 (mask 8) of the first byte is the do-not-disturb flag, so 0x0C gives true and 0x04
    // gives false. An empty array throws.
    val noDisturbOpen = (value[0].toInt() and 8) != 0

    val doNotDisturbData = DoNotDisturbInfo()
    val doNotDisturbStore = DataStoreUtil.output(
        WatchUteConnection.getApplication(),
        "no_disturb_entity",
        Gson().toJson(doNotDisturbData)
    ).toString()
    val newData = Gson().fromJson(doNotDisturbStore, DoNotDisturbInfo::class.java)

    // Only the four time fields come from the stored entity; open is taken from the device byte.
    doNotDisturbData.hStartTime = newData.hStartTime
    doNotDisturbData.minStartTime = newData.minStartTime
    doNotDisturbData.hEndTime = newData.hEndTime
    doNotDisturbData.minEndTime = newData.minEndTime

    doNotDisturbData.open = if (noDisturbOpen) 1 else 0
    // The command is sent only while a device is current; the flows and the stored state are
    // updated regardless.
    if (WatchUteConnection.getCurrentDevice() != null) {
        WatchCommands.setDoNotDisturb(doNotDisturbData)
    }

    (WatchUteConnection.getDeviceManager()?.getNoDistrubStateFlow() as MutableSharedFlow<Boolean>?)?.emit(noDisturbOpen)
    WatchUteConnection.getDeviceManager()?.sendNoDisturbFlow(
        DeviceNoDisturbEntity(
            doNotDisturbData.hStartTime,
            doNotDisturbData.minStartTime,
            doNotDisturbData.hEndTime,
            doNotDisturbData.minEndTime,
        )
    )

    DataStoreUtil.input(
        WatchUteConnection.getApplication(),
        "no_disturb_state",
        noDisturbOpen
    )
}

package com.transsion.watchute

import android.app.Application
import android.bluetooth.BluetoothDevice
import app.ApplicationHolder
import com.transsion.common.device.BaseDevice
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * State of the UTE watch link, shared by its sync and callback functions. Writes to the watch are
 * made only while currentDevice (the connected watch) or CURRENT_LOCAL_DEVICE (the app's device
 * object) is set.
 */
object WatchUteConnection {

    @JvmStatic
    val application: Application
        get() = ApplicationHolder.sApplication

    // Null when no IDeviceManagerSpi provider is registered.
    @JvmStatic
    val deviceManager: IDeviceManagerSpi? by lazy { DeviceSpiLoader() }

    @JvmStatic
    var mac = ""

    // The watch's Bluetooth address reported for classic pairing.
    var cachedMac: String? = null

    @JvmStatic
    var currentDevice: BluetoothDevice? = null

    @JvmField
    var CURRENT_LOCAL_DEVICE: BaseDevice? = null

    // Wait after each sync request for the watch's reply.
    const val timeoutMillis = 15000L

    // Wait after a contact batch before the next one.
    const val retryDelayMillis = 3000L

    var timeFormat = 0
    var displayTimeFormat = 0
    var temperatureFormat = 0

    // Start key of a history request: the minute of startTime as yyyyMMddHHmm.
    fun formatMinuteKey(startTime: Long): String =
        SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(startTime)
}

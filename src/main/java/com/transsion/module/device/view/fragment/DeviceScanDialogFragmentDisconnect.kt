/*
 * Switches the connection from one device client to another from a coroutine. It disconnects,
 * waits, marks isSwitchingDevice, connects and then sends a "device_connected" tracking event. The
 * event is sent whatever the connect result was.
 */
package com.transsion.module.device.view.fragment

import app.text.TextLogHelper
import athena.AthenaConfig
import androidx.core.os.bundleOf
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import kotlinx.coroutines.delay

internal suspend fun DeviceScanDialogFragment.disconnectAndConnect(
    fromClient: HealthDeviceClient,
    toClient: HealthDeviceClient,
) {
    fromClient.disconnect(fromClient.mac, "disconnect dialog1 click")
    // delay is cancellable, so cancelling the coroutine during these 3000 ms skips the flag, the
    // connect and the event.
    delay(3000)
    isSwitchingDevice = true
    // Only STATE_NOT_SUPPORT brings up the update dialog; every other state goes straight on to
    // tracking.
    if (toClient.connect(toClient.mac, "disconnect dialog connect") == ConnectState.STATE_NOT_SUPPORT) {
        showUpdateDialog()
    }
    val bundle = bundleOf("status" to "scan page")
    BaseLibConfig.logInfo("device_connected" + "sendAthenaData:")
    val trackId = AthenaConfig.appId
    // The tracking event is sent only when an appId is configured.
    if (trackId != null) {
        TextLogHelper.sendBundleMessage("device_connected", trackId.toInt(), bundle)
    }
}

package com.transsion.devices.watchcrp

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import profile.ProfileStateUtil

/**
 * Connects the watch's classic Bluetooth profiles, headset and a2dp, once the phone is bonded to
 * it. Message 1 starts a try; a try that leaves a profile down is repeated 5 s later, three times
 * at most, and then the result is reported.
 */
object ClassicBtConnector {
    var onConnectResult: ((Boolean) -> Unit)? = null
    var isConnecting = false
    var isConnected = false
    var isWaitingBond = false
    var connectRetryCount = 0
    var profileRetryCount = 0
    var bluetoothDevice: BluetoothDevice? = null

    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            connectProfiles()
        }
        true
    }

    private fun connectProfiles() {
        val device = bluetoothDevice ?: return
        val headsetUp = ProfileStateUtil.getProfileState(device, BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        val a2dpUp = ProfileStateUtil.getProfileState(device, BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
        if (!headsetUp) {
            ProfileStateUtil.connectHeadset(device)
        }
        if (!a2dpUp) {
            ProfileStateUtil.connectA2dp(device)
        }
        isConnected = headsetUp && a2dpUp
        if (!isConnected && profileRetryCount < 3) {
            profileRetryCount++
            handler.sendEmptyMessageDelayed(1, 5000L)
            return
        }
        isConnecting = false
        onConnectResult?.invoke(isConnected)
    }
}

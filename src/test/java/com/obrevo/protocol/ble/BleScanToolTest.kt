package com.obrevo.protocol.ble

import app.ble.message.WifiConfig
import app.ble5.BleScanner
import com.obrevo.protocol.utils.DeviceInfo
import logging.LogConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection

// Auto networking: the scanner's link gets the auto-connect callback, which passes the peer's
// Wi-Fi on and, once the peer's AP-STA info arrives (no Kolun API here), reports the link made.
@RunWith(RobolectricTestRunner::class)
class BleScanToolTest {
    @After
    fun tearDown() {
        BleConnection.messageQueue.clear()
    }

    private fun frame(code: Int, vararg data: Int) =
        byteArrayOf(0xEE.toByte(), data.size.toByte(), code.toByte(), 0, 0) + ByteArray(data.size) { data[it].toByte() }

    @Test
    fun autoNetworkPassesPeerWifiOnAndReportsTheLink() {
        val scanner = BleScanner(RuntimeEnvironment.getApplication())
        var wifi: WifiConfig? = null
        var linked: Pair<String?, String?>? = null
        scanner.autoNetwork = true
        scanner.connectStateCallback = { wifi = it }
        scanner.connect(false, DeviceInfo(4, 1, "0a1b", "11:22:33:44:55:66", false, ""), null,
            { mac, ip -> linked = mac to ip }, { _, _, _ -> })
        val device = scanner.wifiBleDevice!!

        // Code 0: the peer is on no Wi-Fi
        device.onFrameReceived(frame(0, *IntArray(20)))
        assertEquals(false, wifi!!.isConnected)

        // Code 9: 5G flag, the peer's MAC, then the same (disconnected) Wi-Fi block
        device.onFrameReceived(frame(9, 1, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6, *IntArray(18)))
        assertEquals("a1:a2:a3:a4:a5:a6" to LogConfig.remoteIpAddress, linked)
    }
}

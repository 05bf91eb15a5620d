package com.obrevo.protocol.wifi

import android.net.wifi.ScanResult
import app.device2.ByteList
import com.obrevo.protocol.utils.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A TV or phone found by Wi-Fi scan is told by the manufacturer attribute of its WPS element:
// product code and subtype come from it, and the subtype filter picks which ones are reported.
@RunWith(RobolectricTestRunner::class)
class WifiScanToolTest {
    private fun result(manufacturer: String): ScanResult {
        val value = manufacturer.toByteArray()
        // WPS OUI, then attribute 0x1021 (manufacturer) with its 2-byte length
        val wps = byteArrayOf(0x00, 0x50, 0xF2.toByte(), 0x04, 0x10, 0x21, 0, value.size.toByte()) + value
        return ScanResult().apply {
            level = -50
            informationElements = arrayOf(ScanResult.InformationElement(221, 0, wps))
        }
    }

    @Test
    fun manufacturerGivesTheDeviceAndTheSubtypeFilterSelects() {
        val tool = WifiScanTool(RuntimeEnvironment.getApplication())
        val found = mutableListOf<DeviceInfo?>()
        tool.resultCallback = { _, info -> found.add(info) }
        // pid bytes: type 04, subtype 01, product code 0a 1b
        val tv = result("AB000400010000000A1B")

        tool.scanFilter = ByteList().apply { bytes = listOf<Byte>(1) }
        tool.processScanResults(listOf(tv, result("too short")))
        assertEquals(1, found.size)
        assertEquals("0a1b", found[0]!!.productNameCode)
        assertEquals(1.toByte(), found[0]!!.productSubType)

        tool.scanFilter = ByteList().apply { bytes = listOf<Byte>(5) }
        tool.processScanResults(listOf(tv))
        assertEquals(1, found.size)
    }

    @Test
    fun allResultsReportsEachResultOnceWithItsDevice() {
        val tool = WifiScanTool(RuntimeEnvironment.getApplication())
        val found = mutableListOf<DeviceInfo?>()
        tool.resultCallback = { _, info -> found.add(info) }
        tool.needAllResults = true
        val tv = result("AB000400010000000A1B")
        tv.informationElements = tv.informationElements + ScanResult.InformationElement(0, 0, "ssid".toByteArray())

        tool.processScanResults(listOf(tv))
        assertEquals(1, found.size)
        assertEquals("0a1b", found[0]!!.productNameCode)
    }
}

/*
 * Builds ObrevoMainActivity without running its lifecycle and makes a BleScanner its p2pManager.
 * The scan starts with a filter for product subtype 7 and a ScanResultCallback. The test then
 * takes the single LE scan callback registered on the shadow adapter and feeds it results by hand.
 * Both results share one scan record and differ only in MAC, so which device is handed over
 * depends on the address alone.
 */
package com.obrevo.protocol.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.widget.TextView
import app.ble5.BleScanner
import filter.BleScanFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The demo's BLE scan hands over only the target device; other devices found first are passed by.
@RunWith(RobolectricTestRunner::class)
class ScanResultCallbackTest {
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    // Manufacturer data 0x0942: type 4, subtype 7, product code, then two more bytes
    private fun result(mac: String) = ScanResult(adapter.getRemoteDevice(mac),
        ScanRecord.parseFromBytes(byteArrayOf(9, 0xFF.toByte(), 0x42, 0x09, 4, 7, 0x0A, 0x1B, 16, 4)), -60, 0)

    @Test
    fun otherDeviceFirstIsPassedByAndTargetIsHandedOver() {
        // The adapter is switched on so that starting the scan registers a callback.
        shadowOf(adapter).setEnabled(true)
        val activity = Robolectric.buildActivity(ObrevoMainActivity::class.java).get()
        val scanner = BleScanner(activity)
        activity.p2pManager = scanner
        scanner.startScanAndConnect(false, BleScanFilter().apply { productSubTypeList = listOf<Byte>(7) },
            ScanResultCallback(activity, TextView(activity)))
        // single() fails unless exactly one scan callback was registered.
        val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()

        callback.onScanResult(1, result("11:22:33:44:55:66"))
        // The first device matches the filter but is expected to be passed by, with no device
        // handed to the scanner.
        assertNull(scanner.wifiBleDevice)

        callback.onScanResult(1, result("00:00:46:00:00:01"))
        // The second address is expected to make the scanner's device the activity's deviceWifi.
        assertEquals(activity.deviceWifi, scanner.wifiBleDevice)
    }
}

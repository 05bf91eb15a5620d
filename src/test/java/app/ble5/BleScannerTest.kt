/*
 * Starts a BleScanner scan on Robolectric's shadow adapter, takes the one ScanCallback it
 * registered, and feeds it hand-built scan results, collecting the devices that the filter lets
 * through.
 */
package app.ble5

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.obrevo.protocol.utils.DeviceInfo
import filter.BleScanFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The device scan keeps only watches whose advertised product subtype and signal pass the filter.
@RunWith(RobolectricTestRunner::class)
class BleScannerTest {
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * The length byte counts the 0xFF type byte, the two id bytes and the data, so six data bytes
     * give a length of 9.
     */
    private fun result(mac: String, rssi: Int, vararg data: Int): ScanResult {
        // One manufacturer-specific AD structure: id 0x0942 (low byte first), then the data
        val record = byteArrayOf((3 + data.size).toByte(), 0xFF.toByte(), 0x42, 0x09) +
            ByteArray(data.size) { data[it].toByte() }
        return ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(record), rssi, 0)
    }

    @Test
    fun onlyMatchingSubtypeAndSignalAreReported() {
        shadowOf(adapter).setEnabled(true)
        val found = mutableListOf<DeviceInfo>()
        val scanner = BleScanner(RuntimeEnvironment.getApplication())
        scanner.startScanAndConnect(false, BleScanFilter().apply {
            minRssi = -80
            productSubTypeList = listOf<Byte>(0, 1)
        }) { _, info -> found.add(info) }
        val callback: ScanCallback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()

        // Passes: the subtype byte 1 is in the list and -60 is above -80, and bytes 0x0A 0x1B
        // become productNameCode 0a1b.
        callback.onScanResult(1, result("11:22:33:44:55:66", -60, 4, 1, 0x0A, 0x1B, 16, 4))
        // Subtype 5 is not in the list, so this result is dropped.
        callback.onScanResult(1, result("11:22:33:44:55:67", -60, 4, 5, 0x0A, 0x1B, 16, 4))
        // Subtype 0 matches, but -90 is below minRssi -80.
        callback.onScanResult(1, result("11:22:33:44:55:68", -90, 4, 0, 0x0A, 0x1B, 16, 4))
        // Too short to carry a subtype, so it is not reported.
        callback.onScanResult(1, result("11:22:33:44:55:69", -60, 4, 1))

        assertEquals(1, found.size)
        assertEquals("0a1b", found[0].productNameCode)
        assertEquals("11:22:33:44:55:66", found[0].deviceMac)

        // Stopping unregisters the callback from the shadow scanner.
        scanner.stopScanAndClear(1)
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }
}

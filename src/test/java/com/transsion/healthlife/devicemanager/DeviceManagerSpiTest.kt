/*
 * Loads the device-manager implementation through ServiceLoader and uses it only through its
 * interface. One test registers a scanned client, feeds connect reports through the proxy callback
 * built for it, and watches connectingDevice and connectStateWithMacFlow. The other seeds the
 * device-history table with two rows and removes one by mac.
 */
package com.transsion.healthlife.devicemanager

import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DeviceHistoryEntity
import com.transsion.healthlife.devicemanager.device.UnSupportDevice
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The device manager, as the screens reach it through ServiceLoader, follows a watch's connect
// reports: the watch being connected is held, each state is passed on, a failure clears it.
@RunWith(RobolectricTestRunner::class)
class DeviceManagerSpiTest {

    @Test
    fun connectReportsReachTheManager() = runBlocking {
        // first() takes the first provider ServiceLoader lists and throws if none is registered.
        val spi = ServiceLoader.load(IDeviceManagerSpi::class.java, javaClass.classLoader).first()
        val mac = "AA:BB:CC:DD:EE:01"
        val client = HealthDeviceClient(UnSupportDevice("P0001", "Watch"), mac)
        // The client is registered before its proxy is requested; the reports below go through
        // that proxy.
        spi.addQrScanClient(client)
        val proxy = spi.getProxyDeviceOperateCallback(client)

        // UNDISPATCHED runs the collector until it suspends in first() before the report is sent,
        // so the flow's emit has a listener; withTimeout ends a hang after five seconds.
        val reported = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) { spi.connectStateWithMacFlow.first() }
        }
        proxy.onConnectChange(mac, ConnectState.STATE_CONNECTING)
        // connectingDevice is already set when the report call returns, before the flow value is
        // awaited.
        assertSame(client, spi.connectingDevice)
        val state = reported.await()
        assertEquals(mac, state.mac)
        assertEquals(ConnectState.STATE_CONNECTING, state.connectState)

        // A failed connect report clears connectingDevice.
        proxy.onConnectChange(mac, ConnectState.STATE_CONNECT_FAIL)
        assertNull(spi.connectingDevice)
    }

    @Test
    fun removingOneDeviceKeepsTheOthers() {
        val spi = ServiceLoader.load(IDeviceManagerSpi::class.java, javaClass.classLoader).first()
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
        // The two rows share name and product and differ only in mac and the two Long fields.
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:01", "Watch", null, "P0001", 1L, 2L))
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:02", "Watch", null, "P0001", 3L, 4L))

        spi.removeConnectedClient(listOf("AA:BB:CC:DD:EE:01"))
        // After removal, only the second row's mac is left in the table.
        assertEquals(listOf("AA:BB:CC:DD:EE:02"), history.getAll().map { it.mac })
    }
}

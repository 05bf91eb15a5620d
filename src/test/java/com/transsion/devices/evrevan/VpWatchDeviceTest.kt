package com.transsion.devices.evrevan

import android.content.Intent
import android.os.Looper
import app.ApplicationHolder
import com.evmero.protocol.model.datas.Spo2hData
import com.evmero.protocol.model.enums.EDeviceStatus
import com.evmero.protocol.model.enums.ESPO2HStatus
import com.transsion.common.device.BaseDevice
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy
import java.time.Duration
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The VP watch, as the device repository loads it, connects through the evrevan link and reports
// the link's drop (status 32 broadcast) to the device manager's proxy.
@RunWith(RobolectricTestRunner::class)
class VpWatchDeviceTest {

    @Test
    fun connectThenLinkDropReachesTheProxy() {
        val device = ServiceLoader.load(IHealthDevice::class.java, javaClass.classLoader)
            .filterIsInstance<ItelISW42Watch>().first()
        val mac = "AA:BB:CC:DD:EE:42"
        val states = mutableListOf<ConnectState>()
        device.setProxy(mac, IHealthDeviceOperateProxy { _, state -> states.add(state) })
        BaseDevice.deviceManager.isDeviceConnecting().set(false)

        assertEquals(ConnectState.STATE_CONNECTING, device.connect(mac, "test"))
        // The first connect waits out the 3 s reconnect gap, counted from boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(ConnectState.STATE_CONNECTING), states)
        assertEquals(mac, EvreVanConnection.deviceMac)

        ApplicationHolder.sApplication.sendBroadcast(
            Intent("action.connect_status_changed").putExtra("extra.mac", mac).putExtra("extra.status", 32)
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ConnectState.STATE_CONNECTING, ConnectState.STATE_DISCONNECTED), states)
        device.disconnect(mac, "test")
    }

    // A measurement keeps only the free watch's readings from 60 to 100; a watch not worn (value 1)
    // ends it with a toast.
    @Test
    fun bloodOxygenKeepsValidReadingsAndToastsWhenNotWorn() {
        EvreVanConnection.pendingList.clear()
        val listener = Spo2DataListener(EvreVanConnection)
        fun reading(value: Int, state: EDeviceStatus) = Spo2hData().apply {
            spState = ESPO2HStatus.OPEN
            deviceState = state
            this.value = value
        }
        listener.onSpO2HADataChange(reading(59, EDeviceStatus.FREE))
        listener.onSpO2HADataChange(reading(97, EDeviceStatus.FREE))
        listener.onSpO2HADataChange(reading(101, EDeviceStatus.FREE))
        listener.onSpO2HADataChange(reading(95, EDeviceStatus.BUSY))
        assertEquals(listOf<Any>(97), EvreVanConnection.pendingList)

        listener.onSpO2HADataChange(reading(1, EDeviceStatus.FREE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wear the watch correctly and try again", ShadowToast.getTextOfLatestToast())
        EvreVanConnection.pendingList.clear()
    }
}

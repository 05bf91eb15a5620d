package com.transsion.devices.evrevan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.ApplicationHolder
import app.logging.LogFileManager
import com.evmero.protocol.model.datas.Spo2hData
import com.evmero.protocol.model.enums.EDeviceStatus
import com.evmero.protocol.model.enums.ESPO2HStatus
import com.evmero.protocol.model.settings.OadSetting
import com.transsion.common.device.BaseDevice
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy
import java.io.File
import java.time.Duration
import java.util.ServiceLoader
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    // Sharing the watch logs zips the VP SDK's log files and offers the zip to a chooser.
    @Test
    fun shareLogFilesOffersTheZippedSdkLogs() {
        val device = ServiceLoader.load(IHealthDevice::class.java, javaClass.classLoader)
            .filterIsInstance<ItelISW42Watch>().first()
        EvreVanConnection.isBusy // the link's first use sets the SDK log paths
        val logger = LogFileManager.LoggerHolder.INSTANCE
        // An earlier test in this JVM may have made that first use, under its own app's folder.
        val dir = "${ApplicationHolder.sApplication.getExternalFilesDir(null)}${File.separator}VpSDK"
        logger.bleWritePath = logger.bleWritePath.replace(logger.logDir, dir)
        logger.bleChangePath = logger.bleChangePath.replace(logger.logDir, dir)
        logger.bleConnectPath = logger.bleConnectPath.replace(logger.logDir, dir)
        logger.logDir = dir
        File(logger.logDir).mkdirs()
        File(logger.bleConnectPath).writeText("connect log")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        device.shareLogFiles(activity)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/zip", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // content://<package>/files/<name>: the "files" root is the app's external files folder.
        assertEquals(activity.packageName, uri.authority)
        val zip = File(activity.getExternalFilesDir(null), uri.pathSegments.drop(1).joinToString("/"))
        ZipInputStream(zip.inputStream()).use {
            assertEquals("ble_connect.txt", it.nextEntry?.name)
        }
    }

    // A firmware update whose version check fails at once (no watch here) ends with the error code
    // 5 instead of waiting for a download that never starts.
    @Test
    fun firmwareUpdateEndsWhenTheVersionCheckFails() {
        val device = ServiceLoader.load(IHealthDevice::class.java, javaClass.classLoader)
            .filterIsInstance<ItelISW42Watch>().first()
        EvreVanConnection.oadSetting = OadSetting("AA:BB:CC:DD:EE:42", "1.0", "1.0", 1, false)
        val result = runBlocking { withTimeout(3000) { device.queryOperateState(1024, null) } }
        assertEquals(5, result)
        EvreVanConnection.oadSetting = null
    }
}

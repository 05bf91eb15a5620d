/*
 * Opens the device scan activity with every precondition in place: the device module loaded into
 * Koin, location and Bluetooth permissions granted, the GPS provider on, the adapter enabled, and
 * its state-on broadcast delivered. Each test then waits for the fragment it expects, found by
 * tag, by idling the main looper for up to five seconds. The Russian test changes the default
 * locale and the no_remind flag and restores both in finally. The listing test seeds a supported
 * model and an empty history, then feeds scan results into the callback registered with the shadow
 * LE scanner.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.location.LocationManager
import androidx.databinding.DataBindingUtil
import app.device.databinding.DeviceScanBinding
import com.transsion.common.db.HealthDataBase
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDevice
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.module.device.global.deviceModule
import com.transsion.module.device.view.DeviceConnectNoticeDialog
import com.transsion.module.device.view.fragment.DeviceScanDialogFragment
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// D2: with the permissions held, location on and Bluetooth on, the scan screen opens its scan
// sheet, which looks for watches and lists those it finds; in Russian a connection notice comes first until it is turned off.
@RunWith(RobolectricTestRunner::class)
class DeviceScanActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun startScanScreen(): ActivityController<DeviceScanActivity> {
        loadKoinModules(deviceModule)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The state-on broadcast is sent explicitly and delivered by the idle below, so any
        // receiver registered for ACTION_STATE_CHANGED sees Bluetooth turn on before the screen
        // starts.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()
        // setup runs create, start, postCreate, resume and visible, so the screen's start-up runs
        // before this returns.
        return Robolectric.buildActivity(DeviceScanActivity::class.java).setup()
    }

    /**
     * Unlike idleFor, idle runs only what is already due without moving the looper clock; this
     * repeats every 10 ms of real time until done holds or five seconds pass.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun opensTheScanSheetOnceEverythingIsOn() {
        val controller = startScanScreen()
        val activity = controller.get()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("DeviceScanDialogFragment") != null }

        assertTrue(activity.supportFragmentManager.findFragmentByTag("DeviceScanDialogFragment") is DeviceScanDialogFragment)
        controller.destroy()
    }

    @Test
    fun inRussianTheConnectionNoticeComesFirstAndCanBeTurnedOff() {
        // no_remind starts as false so the notice is not already suppressed; the same key is reset
        // in finally.
        runBlocking { DataStoreUtil.input(app, "no_remind", false) }
        val locale = Locale.getDefault()
        // The notice depends on the default locale, which finally restores so later tests run in
        // the original one.
        Locale.setDefault(Locale("ru"))
        try {
            val controller = startScanScreen()
            val fragments = controller.get().supportFragmentManager
            waitUntil { fragments.findFragmentByTag("DeviceConnectNoticeDialog") != null }
            // While the notice is showing, the scan sheet has not been added yet.
            assertNull(fragments.findFragmentByTag("DeviceScanDialogFragment"))

            val notice = fragments.findFragmentByTag("DeviceConnectNoticeDialog") as DeviceConnectNoticeDialog
            // Ticking the box is what the later check on no_remind being true relies on.
            notice.mBinding.checkBox.isChecked = true
            // Advancing the clock a second before the tap keeps it clear of a half-second click
            // window, as the other screens' throttled buttons need.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            notice.mBinding.tvISee.performClick()
            // Waits for both effects, the sheet and the stored flag; output's default of false
            // means an unwritten key reads as false.
            waitUntil { fragments.findFragmentByTag("DeviceScanDialogFragment") != null && runBlocking { DataStoreUtil.output(app, "no_remind", false) } }

            assertTrue(fragments.findFragmentByTag("DeviceScanDialogFragment") is DeviceScanDialogFragment)
            assertTrue(runBlocking { DataStoreUtil.output(app, "no_remind", false) })
            controller.destroy()
        } finally {
            Locale.setDefault(locale)
            runBlocking { DataStoreUtil.input(app, "no_remind", false) }
        }
    }

    @Test
    fun theScanSheetListsTheWatchesItFinds() {
        // The first AbsHealthDevice's pid becomes a cached supported model whose entry carries the
        // pid's last four characters, the same characters turned into two bytes of the advertised
        // record below.
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<AbsHealthDevice>().first().getPid()
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        // History is cleared so no watch saved by an earlier test is present while scanning.
        HealthDataBase.getInstance().getDeviceHistoryDao().clear()
        val controller = startScanScreen()
        val fragments = controller.get().supportFragmentManager
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        // The sheet's scan has begun once a callback is registered with the shadow scanner;
        // results are then handed straight to that callback.
        waitUntil { scanner.scanCallbacks.isNotEmpty() }

        // Two watches of that model advertise the maker's data: kind, sub-type, product code.
        val code = pid.takeLast(4).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        for (mac in listOf("AA:BB:CC:DD:EE:11", "AA:BB:CC:DD:EE:12")) {
            // Both results carry the same record and differ only in their address, so the two rows
            // awaited below come from the two addresses.
            val record = ScanRecord.parseFromBytes(byteArrayOf(7, 0xFF.toByte(), 0x42, 0x09, 0, 1) + code)
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            scanner.scanCallbacks.first().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -50, 0))
        }
        val sheet = fragments.findFragmentByTag("DeviceScanDialogFragment")!!
        // The sheet's views come from a data binding, which findBinding recovers from its root
        // view.
        val list = DataBindingUtil.findBinding<DeviceScanBinding>(sheet.requireView())!!.rvDevices
        waitUntil { list.childCount == 2 }

        assertEquals(2, list.childCount)
        controller.destroy()
    }
}

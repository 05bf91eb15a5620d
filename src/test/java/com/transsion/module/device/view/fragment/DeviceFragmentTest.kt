package com.transsion.module.device.view.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.shadows.ShadowToast
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.TextView
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DeviceHistoryEntity
import com.transsion.common.view.CurrencyDialog
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDevice
import java.util.ServiceLoader
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import com.transsion.module.device.R
import com.transsion.module.device.global.deviceModule
import com.transsion.module.device.view.activity.DeviceScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// D1: the device tab with no watch ever bound offers to add one, which opens the scan screen; a
// bound watch out of reach gets its own page, from which it can be unbound; a watch's QR code
// scanned from the tab starts connecting it.
@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {

    @Test
    fun withoutAWatchTheAddCardOpensTheScanScreen() {
        loadKoinModules(deviceModule)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        val end = System.currentTimeMillis() + 5000
        while (activity.findViewById<View>(R.id.device_btn_add_device) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Clicks closer than half a second to the start are dropped as repeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_btn_add_device).performClick()

        assertEquals(DeviceScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aBoundWatchOutOfReachShowsItsPageAndCanBeUnbound() {
        // A watch model of the online list, bound once and now out of reach.
        val pid = supportedWatchPid()
        val history = HealthDataBase.getInstance().getWatchBloodOxygenDao()
        history.clear()
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:01", "Wrist 7", null, pid, 1L, 2L))

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        val end = System.currentTimeMillis() + 5000
        while (activity.findViewById<TextView>(R.id.tv_device_name)?.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(DeviceManager.getHistoryConnectDevices()[0].getDeviceName(), activity.findViewById<TextView>(R.id.tv_device_name).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_btn_del_device).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("device")!!.childFragmentManager.fragments.first { it is DeviceDisconnectFragment }
        val confirm = page.childFragmentManager.findFragmentByTag("showUntyingDialog") as CurrencyDialog
        confirm.mBinding.tvPositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(history.getAll().isEmpty())
        controller.destroy()
    }

    // The first watch driver, as a model of the app's online list.
    private fun supportedWatchPid(): String {
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<AbsHealthDevice>().first().getPid()
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        return pid
    }

    @Test
    fun aScannedWatchCodeStartsConnectingIt() {
        val pid = supportedWatchPid()
        HealthDataBase.getInstance().getWatchBloodOxygenDao().clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_iv_scan_device).performClick()
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component?.className)

        // The watch, out of reach, may fail at once and close the dialog again.
        val shown = mutableListOf<Fragment>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                shown += f
            }
        }, false)
        val code = "https://api.vendor.example/appdownload?pid=${pid.lowercase()}&mac=a1b2c3d4e5f6"
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        val wait = System.currentTimeMillis() + 5000
        while (shown.none { it is LoadingDialogFragment } && System.currentTimeMillis() < wait) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}, shown: $shown", shown.any { it is LoadingDialogFragment })
        controller.destroy()
    }
}

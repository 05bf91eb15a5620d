/*
 * Exercises the device tab and the screens reached from a bound watch. Each test hosts
 * DeviceFragment in a bare AppCompatActivity and pumps the main looper until the awaited view,
 * activity start, toast or dialog appears. The tests share state through singletons: the history
 * table of HealthDataBase, the supported-device cache of DeviceManager's repository, and
 * DeviceManager.connectedClient. supportedWatchPid and connectedWatch seed that state and must run
 * before the fragment or activity is built, so the screen reads it on creation.
 * forgetTheConnectedWatch clears the connected client and the history after each test.
 */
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
import android.view.ViewGroup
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
import android.content.pm.PackageInfo
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import app.ble4.UteBleConnection
import com.transsion.common.utils.FindPhoneUtil
import com.transsion.module.device.view.activity.AppMesActivity
import com.transsion.module.device.view.activity.OtherSettingsActivity
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.watchute.UteXW2WatchDevice
import org.junit.After
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.databinding.DataBindingUtil
import app.device.databinding.DeviceActivityAppMesBinding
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
// scanned from the tab starts connecting it. A watch the app counts as connected (itself out of
// reach) gets the connected page with its function rows, its settings and app lists; the UTE
// watch's find-phone event rings the phone.
@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {

    @Test
    fun withoutAWatchTheAddCardOpensTheScanScreen() {
        // Koin definitions of the device module must be loaded before the fragment is attached, or
        // its injected members cannot resolve.
        loadKoinModules(deviceModule)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // pumped.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        val end = System.currentTimeMillis() + 5000
        // The add card appears only after the fragment has found no bound watch, which happens off
        // the first frame, so the test polls for it.
        while (activity.findViewById<View>(R.id.device_btn_add_device) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Clicks closer than half a second to the start are dropped as repeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_btn_add_device).performClick()

        // The click starts the scan screen with a plain start, read back from the shadow activity.
        assertEquals(DeviceScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aBoundWatchOutOfReachShowsItsPageAndCanBeUnbound() {
        // A watch model of the online list, bound once and now out of reach.
        val pid = supportedWatchPid()
        // The history row makes this watch count as bound; with no connected client, the tab shows
        // the out-of-reach page.
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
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
        // The expected name is read from the client DeviceManager builds from the history row, not
        // from the inserted text.
        assertEquals(DeviceManager.getHistoryConnectDevices()[0].getDeviceName(), activity.findViewById<TextView>(R.id.tv_device_name).text.toString())

        // Advances the looper clock past the half-second repeat-click guard before clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_btn_del_device).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The out-of-reach page is a child fragment of DeviceFragment, and the confirm dialog is a
        // child of that page under the tag "showUntyingDialog".
        val page = activity.supportFragmentManager.findFragmentByTag("device")!!.childFragmentManager.fragments.first { it is DeviceDisconnectFragment }
        val confirm = page.childFragmentManager.findFragmentByTag("showUntyingDialog") as CurrencyDialog
        // Pressing the positive button confirms the unbinding.
        confirm.mBinding.tvPositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Unbinding removes the watch's row from the history table.
        assertTrue(history.getAll().isEmpty())
        // Destroying the host stops the fragment's work before the next test.
        controller.destroy()
    }

    // The first watch driver, as a model of the app's online list.
    private fun supportedWatchPid(): String {
        // Takes the first AbsHealthDevice among the loaded IHealthDevice services; first throws if
        // none is present.
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<AbsHealthDevice>().first().getPid()
        // Replaces the supported-device cache with a single entry for that pid, which also carries
        // the pid's last four characters (for example, "…7A2F" gives "7A2F"). A watch with that
        // pid then counts as a supported model.
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        return pid
    }

    @Test
    fun aScannedWatchCodeStartsConnectingIt() {
        val pid = supportedWatchPid()
        HealthDataBase.getInstance().getDeviceHistoryDao().clear()
        val app = RuntimeEnvironment.getApplication()
        // Location and Bluetooth permissions are granted so the scan path does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        // Turns on the GPS provider and Bluetooth, and broadcasts STATE_ON so receivers see the
        // adapter as on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        // Passes the repeat-click guard, then taps the tab's scan icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.device_iv_scan_device).performClick()
        val end = System.currentTimeMillis() + 5000
        // The camera scan is started for a result, possibly after asynchronous checks, so the test
        // waits for that request.
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component?.className)

        // The watch, out of reach, may fail at once and close the dialog again.
        val shown = mutableListOf<Fragment>()
        // The callback records every fragment whose view is created, so a loading dialog that is
        // dismissed at once is still counted. false limits this to the activity's own fragment
        // manager.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                shown += f
            }
        }, false)
        // The pid is put into the code in lower case, and the test expects it still to match the
        // supported watch.
        val code = "https://api.vendor.example/appdownload?pid=${pid.lowercase()}&mac=a1b2c3d4e5f6"
        // Delivers the scanned text as the camera scan's result for the recorded request.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        val wait = System.currentTimeMillis() + 5000
        while (shown.none { it is LoadingDialogFragment } && System.currentTimeMillis() < wait) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The failure message lists the latest toast and the shown fragments, to tell a rejected
        // code from a slow one.
        assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}, shown: $shown", shown.any { it is LoadingDialogFragment })
        controller.destroy()
    }

    @Test
    fun aCodeOfAnUnknownWatchLeavesNoLoadingDialog() {
        // This test seeds no supported watch, and pid zz99 is expected to match none.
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
        // Same polling as above, through the shared helper.
        val scan = waitFor { shadowOf(activity).peekNextStartedActivityForResult() }

        val code = "https://api.vendor.example/appdownload?pid=zz99&mac=a1b2c3d4e5f6"
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        // Waits until the invalid-code toast is the latest toast.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.device_scan_qr_invalid_hint) } }
        // Advances the looper a second, lets background threads run for 200 ms, and idles again,
        // so any delayed dialog has had its chance to appear before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the activity's own fragments are checked for a loading dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoadingDialogFragment })
        controller.destroy()
    }

    // The first watch driver's watch, bound and counted as connected by the app.
    private fun connectedWatch(pid: String = supportedWatchPid()): HealthDeviceClient {
        // Seeds one bound watch with the given pid; the default pid also fills the
        // supported-device cache.
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
        history.clear()
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:01", "Wrist 7", null, pid, 1L, 2L))
        // Bluetooth is switched on as well, so screens that check the adapter treat the watch as
        // reachable.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The first history client is marked connected and set as DeviceManager's connected
        // client, so screens see a connected watch although no link exists.
        return DeviceManager.getHistoryConnectDevices()[0].also {
            it.mConnectState = ConnectState.STATE_CONNECTED
            DeviceManager.connectedClient.set(it)
        }
    }

    /**
     * Clears the connected client and the history after every test, so no test starts with a watch
     * another test bound or connected.
     */
    @After
    fun forgetTheConnectedWatch() {
        DeviceManager.connectedClient.set(null)
        HealthDataBase.getInstance().getDeviceHistoryDao().clear()
    }

    /**
     * Polls find until it returns non-null, idling the main looper between 10 ms sleeps, for up to
     * five seconds of wall time. find runs once more after the loop, so it must be safe to repeat.
     * On timeout the !! throws and the test fails.
     */
    private fun <T : Any> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (find() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return find()!!
    }

    // The list row that shows the text.
    private fun row(list: RecyclerView, text: String) =
        list.layoutManager!!.run { (0 until childCount).map { getChildAt(it)!! } }
            .firstOrNull { ArrayList<View>().also { found -> it.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    @Test
    fun aConnectedWatchShowsItsPageAndRowsAndFindMyWatchAnswers() {
        val client = connectedWatch()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceFragment(), "device").commitNow()
        // The connected page's list is awaited until it has laid out at least one row.
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.device_rv_history_connected_device)?.takeIf { it.childCount > 0 } }
        // Searches the whole window for the watch's name; at least one matching view must be
        // visible.
        val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, client.getDeviceName(), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(found.any { it.isShown })

        // The find-device row may lie below the laid-out rows. Each poll that misses it scrolls
        // the list 200 pixels before trying again.
        val findWatch = waitFor { row(list, activity.getString(R.string.device_function_find_device)).also { if (it == null) list.scrollBy(0, 200) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The click goes to the parent of the row's title container.
        findWatch.findViewById<View>(R.id.device_rl_titil_container).let { it.parent as View }.performClick()
        // The row answers with the find-device hint toast, which the test waits for.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.device_find_device_hint) } }
        controller.destroy()
    }

    @Test
    fun watchSettingsAndAppNotificationListsShowTheirRows() {
        connectedWatch()
        val settings = Robolectric.buildActivity(OtherSettingsActivity::class.java).setup()
        // The settings screen's function list must lay out rows for the connected watch.
        val rows = waitFor { settings.get().findViewById<RecyclerView>(R.id.device_other_settings_functions).takeIf { it.childCount > 0 } }
        assertTrue(rows.childCount > 0)
        settings.destroy()

        // Two messaging apps of the watch's list are installed, and one app it doesn't list.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Each of the three packages is installed with a small bitmap icon.
        for (name in listOf("com.whatsapp", "org.telegram.messenger", "com.example.notes")) {
            packages.installPackage(PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name } })
            packages.setApplicationIcon(name, BitmapDrawable(null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        }
        val apps = Robolectric.buildActivity(AppMesActivity::class.java).setup()
        // The app list is reached through the data binding of the content view's first child.
        val appList = DataBindingUtil.findBinding<DeviceActivityAppMesBinding>(apps.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.recyclerView
        // The two apps, then the row for all other apps.
        waitFor { appList.takeIf { it.childCount == 3 } }
        // Destroys the app list screen once its rows are shown.
        apps.destroy()
    }

    @Test
    fun theUteWatchsFindPhoneEventRingsThePhone() {
        // Picks the one driver class named here out of the loaded services and puts its pid into
        // the supported-device cache.
        val pid = ServiceLoader.load(IHealthDevice::class.java).filterIsInstance<UteXW2WatchDevice>().first().getPid()
        DeviceManager.repository.localRepository.updateCacheSupportDevices(
            listOf(HealthDeviceOnlineEntity(pid, "", "", "", null, 1, "", pid.takeLast(4), null, null, null))
        )
        // Every media source the player opens gets a 1000 ms duration and no prepare delay, so the
        // ringtone can play under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val history = HealthDataBase.getInstance().getDeviceHistoryDao()
        history.clear()
        history.insert(DeviceHistoryEntity("AA:BB:CC:DD:EE:02", "Wrist U", null, pid, 1L, 2L))
        // Binds the watch and starts a real connect through its client.
        DeviceManager.getHistoryConnectDevices()[0].connect("AA:BB:CC:DD:EE:02", "test")
        // A connect waits out three seconds from the last disconnect (the clock's start here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The connection's callback listener is set only once the connect has gone through, so the
        // event below has a receiver.
        waitFor { UteBleConnection.getInstance().simpleCallbackListener }

        // The watch asks for the phone: option 8.
        UteBleConnection.getInstance().onOptionChanged(8, true)
        // The finally block stops the ringing even when the assert fails, so the player does not
        // go on into other tests.
        try {
            // The event must have created the find-phone player and left it playing.
            assertTrue(FindPhoneUtil.player!!.isPlaying)
        } finally {
            FindPhoneUtil.stopFindPhone()
        }
    }
}

package com.transsion.module.device.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.transsion.module.device.global.deviceModule
import com.transsion.module.device.view.fragment.DeviceScanDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// D2: with the permissions held, location on and Bluetooth on, the scan screen opens its scan
// sheet, which looks for watches.
@RunWith(RobolectricTestRunner::class)
class DeviceScanActivityTest {

    @Test
    fun opensTheScanSheetOnceEverythingIsOn() {
        loadKoinModules(deviceModule)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(DeviceScanActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (activity.supportFragmentManager.findFragmentByTag("DeviceScanDialogFragment") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(activity.supportFragmentManager.findFragmentByTag("DeviceScanDialogFragment") is DeviceScanDialogFragment)
    }
}

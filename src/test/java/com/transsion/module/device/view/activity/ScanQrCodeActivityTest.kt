package com.transsion.module.device.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// D3: pairing by QR code works before any watch is connected, and its album button opens the
// picture picker; its question mark opens the help page.
@RunWith(RobolectricTestRunner::class)
class ScanQrCodeActivityTest {

    @Test
    fun staysOpenWithoutAWatchAndOpensTheAlbum() {
        // The device manager definition of the device module (global/KoinModuleKt), which waits on
        // the app-notification screen to compile.
        loadKoinModules(module {
            single<IDeviceManagerSpi> { ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader).first() }
        })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The screen closes while Bluetooth is off, so it is switched on first.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(ScanQrCodeActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)

        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_gallery, 0)
        assertEquals(QrCodeAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The question mark opens the help page, whose back arrow closes it.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_question, 0)
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(ScanQrCodeQuestionActivity::class.java.name, help.component?.className)
        val question = Robolectric.buildActivity(ScanQrCodeQuestionActivity::class.java, help).setup().get()
        val bar = question.findViewById<Toolbar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(question.isFinishing)
    }
}

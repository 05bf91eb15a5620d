package com.transsion.module.device.view.activity

import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// D10: the remote camera works for a connected watch; with none in reach it says so and closes.
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    @Test
    fun closesWhenNoWatchIsConnected() {
        // The device manager definition of the device module (global/KoinModuleKt), which waits on
        // the app-notification screen to compile.
        loadKoinModules(module {
            single<IDeviceManagerSpi> { ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader).first() }
        })

        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals("Watch disconnected", ShadowToast.getTextOfLatestToast())
    }
}

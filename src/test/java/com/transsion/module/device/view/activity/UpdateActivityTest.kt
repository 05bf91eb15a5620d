package com.transsion.module.device.view.activity

import com.transsion.module.device.viewmodel.UpdateViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// D4: the firmware update screen needs a connected watch; with none in reach it says so and closes.
@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {

    @Test
    fun closesWhenNoWatchIsConnected() {
        // The two definitions of the device module (global/KoinModuleKt) that this screen takes;
        // that module waits on the app-notification screen to compile.
        loadKoinModules(module {
            single<IDeviceManagerSpi> { ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader).first() }
            viewModel { UpdateViewModel(get(), get()) }
        })

        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals("Watch disconnected", ShadowToast.getTextOfLatestToast())
    }
}

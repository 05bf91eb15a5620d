/*
 * Declares the Koin module for the device feature. Two SPI interfaces are bound as singletons,
 * each created once through ServiceLoader, and every view model is registered with a factory that
 * pulls its constructor arguments from the same container. Singletons are built lazily, so a
 * missing SPI provider only fails when something first needs it.
 */
package com.transsion.module.device.global

import com.transsion.module.device.viewmodel.AlarmViewModel
import com.transsion.module.device.viewmodel.AppListViewModel
import com.transsion.module.device.viewmodel.BrightScreenViewModel
import com.transsion.module.device.viewmodel.CallInViewModel
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import com.transsion.module.device.viewmodel.DeviceScanViewModel
import com.transsion.module.device.viewmodel.EmptyViewModel
import com.transsion.module.device.viewmodel.ToggleViewModel
import com.transsion.module.device.viewmodel.UpdateViewModel
import com.transsion.module.device.viewmodel.ZenViewModel
import com.transsion.spi.device.IDeviceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceModule = module {
    // SPI implementations are discovered through ServiceLoader; the first provider is used.
    single<IDeviceManagerSpi> { ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader).first() }
    // As with the manager SPI, first() throws when no provider is found, so every dependent view
    // model fails to build.
    single<IDeviceSpi> { ServiceLoader.load(IDeviceSpi::class.java, this.javaClass.classLoader).first() }
    viewModel { ToggleViewModel(get()) }
    viewModel {
        // The manager SPI is fetched by explicit type, while the other argument is inferred from
        // the constructor.
        val spi = get<IDeviceManagerSpi>()
        DeviceScanViewModel(get(), spi)
    }
    viewModel {
        val spi = get<IDeviceManagerSpi>()
        DeviceConnectedListViewModel(get(), spi)
    }
    // Both arguments are resolved by inferred type, and each needs a matching definition.
    viewModel { AlarmViewModel(get(), get()) }
    viewModel { EmptyViewModel(get()) }
    viewModel { UpdateViewModel(get(), get()) }
    viewModel { CallInViewModel(get(), get()) }
    viewModel { AppListViewModel(get(), get()) }
    viewModel { ZenViewModel(get(), get()) }
    viewModel { BrightScreenViewModel(get(), get()) }
}

/*
 * Resolves an IDeviceManagerSpi from the Koin scope of the given Android component on every
 * invocation, working as a plain function value that can back a lazy delegate.
 */
package com.transsion.module.device.view.activity

import android.content.ComponentCallbacks
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceManagerSpiProvider(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> IDeviceManagerSpi {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): IDeviceManagerSpi {
        val componentCallbacks = this@DeviceManagerSpiProvider.componentCallbacks
        val qualifier = this@DeviceManagerSpiProvider.qualifier
        val parameters = this@DeviceManagerSpiProvider.parameters
        // The lookup runs on each call, so whether callers share an instance depends on how the
        // Koin definition is declared.
        return componentCallbacks.getKoinScope().get(IDeviceManagerSpi::class, qualifier, parameters)
    }
}

/*
 * Resolves an IDeviceManagerSpi from the Koin container reachable through the given
 * ComponentCallbacks each time it is invoked. The optional qualifier and parameter supplier are
 * passed through unchanged.
 */
package com.transsion.module.device.view.fragment

import android.content.ComponentCallbacks
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IDeviceManagerSpi> {
    override fun invoke(): IDeviceManagerSpi {
        val koin = callbacks.getKoin()
        return koin.get(
            parameters = parameters,
            clazz = IDeviceManagerSpi::class,
            qualifier = qualifier
        )
    }
}

package com.transsion.module.health.view.fragment

import android.content.ComponentCallbacks
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Provides IDeviceManagerSpi from the component's koin scope. */
@OptIn(KoinInternalApi::class)
fun fragmentDeviceManagerProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> IDeviceManagerSpi = {
    callbacks.getKoinScope().get(IDeviceManagerSpi::class, qualifier, parameters)
}

/*
 * Returns a function that looks up IDeviceManagerSpi from Koin each time it is called, not when
 * the function is built.
 */
package com.transsion.healthlife.view

import android.content.ComponentCallbacks
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun ComponentCallbacks.deviceManagerInjector(
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): () -> IDeviceManagerSpi {
    // The given qualifier and parameters go to every lookup.
    return { get<IDeviceManagerSpi>(qualifier, parameters) }
}

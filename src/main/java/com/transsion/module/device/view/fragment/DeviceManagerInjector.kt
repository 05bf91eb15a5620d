/*
 * Supplies the device manager as a no-argument function: each invoke asks Koin, through the given
 * component, for IDeviceManagerSpi with the stored qualifier and parameters, either of which may
 * be null.
 */
package com.transsion.module.device.view.fragment

import android.content.ComponentCallbacks
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeviceManagerInjector(
	private val component: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> IDeviceManagerSpi {
	override fun invoke() : IDeviceManagerSpi = component.get<IDeviceManagerSpi>(qualifier, parameters)
}

/*
 * Resolves a DeviceConnectedListViewModel from the Koin scope of the given Android component each
 * time it is invoked, so one instance can serve as a reusable factory or lazy initializer.
 */
package com.transsion.module.device.view.activity

import android.content.ComponentCallbacks
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceConnectedListViewModelProvider(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<DeviceConnectedListViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DeviceConnectedListViewModel {
        val componentCallbacks = this@DeviceConnectedListViewModelProvider.componentCallbacks
        val qualifier = this@DeviceConnectedListViewModelProvider.qualifier
        val parameters = this@DeviceConnectedListViewModelProvider.parameters
        // The qualifier and parameters pass through unchanged: a null qualifier picks the
        // unqualified definition, and the parameters lambda, when present, builds constructor
        // arguments at resolution time.
        return componentCallbacks.getKoinScope().get(DeviceConnectedListViewModel::class, qualifier, parameters)
    }
}

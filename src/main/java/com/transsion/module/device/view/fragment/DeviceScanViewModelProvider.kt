/*
 * Function object that resolves DeviceScanViewModel through Koin against the given owner's
 * ViewModelStore. It can therefore be passed wherever a () -> DeviceScanViewModel producer is
 * expected. Resolution always uses the root scope of the global Koin context, with empty
 * CreationExtras and the optional qualifier and parameters.
 */
package com.transsion.module.device.view.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.transsion.module.device.viewmodel.DeviceScanViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 扫描设备的Viewmodel
 */
class DeviceScanViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeviceScanViewModel {
    /**
     * The opt-in is required because resolveViewModel and scopeRegistry are Koin internal APIs;
     * Koin must already be started when invoke runs.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DeviceScanViewModel =
        resolveViewModel(
            DeviceScanViewModel::class, owner.viewModelStore, extras = CreationExtras.Empty, qualifier = qualifier,
            scope = GlobalContext.get().scopeRegistry.rootScope, parameters = parameters
        )
}

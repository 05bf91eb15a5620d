/*
 * Resolves a ToggleViewModel through Koin for the given ViewModelStoreOwner whenever invoked. The
 * instance lives in that owner's ViewModelStore, so repeated calls are served from that store. It
 * uses the global Koin root scope and empty creation extras, and forwards the optional qualifier
 * and parameter supplier.
 */
package com.transsion.module.device.view.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.transsion.module.device.viewmodel.ToggleViewModel
import kotlin.jvm.functions.Function0
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ToggleViewModelProvider(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ToggleViewModel> {
    /**
     * Opt-in is required because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ToggleViewModel {
        return resolveViewModel(
            ToggleViewModel::class, viewModelStoreOwner.viewModelStore, extras = CreationExtras.Empty,
            qualifier = qualifier, scope = GlobalContext.get().scopeRegistry.rootScope, parameters = parameters
        )
    }
}

package com.transsion.module.device.view.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.transsion.module.device.viewmodel.ToggleViewModel
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke asks the owner's ViewModelStore, so repeated calls with the same owner and qualifier
 * return the stored ToggleViewModel.
 */
class ToggleViewModelProvider(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ToggleViewModel> {
    override fun invoke(): ToggleViewModel {
        return getViewModel(
            owner = viewModelStoreOwner,
            qualifier = qualifier,
            clazz = ToggleViewModel::class,
            parameters = parameters
        )
    }
}

package com.transsion.module.device.view.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.transsion.module.device.viewmodel.DeviceScanViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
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
     * Resolved through Koin against owner's store, so repeated calls return the same instance
     * while that store lives.
     */
    override fun invoke(): DeviceScanViewModel =
        owner.getViewModel(qualifier, DeviceScanViewModel::class, parameters)
}

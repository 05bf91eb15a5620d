/*
 * Declares an activity whose only member is an EmptyViewModel obtained lazily through Koin.
 */
package com.transsion.module.device.view.activity

import com.transsion.module.device.viewmodel.EmptyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 久坐提醒页面
 *
 */
class SitLongActivity : BaseDeviceActivity() {
    private val mViewModel: EmptyViewModel by viewModel()


}

/*
 * Copies onSize's width into viewModel.mDrinkWaterIndex and into ref.element; height is ignored.
 */
package com.transsion.module.device.view.activity

import com.transsion.common.view.SizeCallback
import kotlin.jvm.internal.Ref

class ValueChangeListener(
    val activity: OtherSettingsActivity,
    val ref: Ref.IntRef,
) : SizeCallback {
    override fun onSize(width: Int, height: Int) {
        activity.viewModel.mDrinkWaterIndex = width
        ref.element = width
    }
}

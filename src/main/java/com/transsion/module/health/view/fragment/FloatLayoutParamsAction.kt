/*
 * Writes the fraction into the container's horizontal bias (0 start, 0.5 centre, 1 end).
 * Reassigning the params makes the view lay itself out again.
 */
package com.transsion.module.health.view.fragment

import androidx.constraintlayout.widget.ConstraintLayout

internal class FloatLayoutParamsAction(private val healthFragment: HealthFragment) : (Float) -> Unit {
    override fun invoke(percent: Float) {
        val params = healthFragment.mBinding.menstrualLayout.constraintContainer.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = percent
        healthFragment.mBinding.menstrualLayout.constraintContainer.layoutParams = params
    }
}

package com.transsion.module.health.view.fragment

import androidx.constraintlayout.widget.ConstraintLayout

private class FloatLayoutParamsAction(private val healthFragment: HealthFragment) : (Float) -> Unit {
    override fun invoke(percent: Float) {
        val params = healthFragment.binding.menstrualLayout.progressView.layoutParams as ConstraintLayout.LayoutParams
        params.E = percent
        // Reassigning the params makes the view lay out again with the new percent.
        healthFragment.binding.menstrualLayout.progressView.layoutParams = params
    }
}

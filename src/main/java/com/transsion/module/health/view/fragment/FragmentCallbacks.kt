package com.transsion.module.health.view.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import health.databinding.HealthMainBindingBase

class FragmentCallbacks(
    val fragment: HealthFragment
) : s5.a_2, ht.a_2 {
    override fun b(rate: Float) {
        if (fragment.destroyed) return
        // Negative rates are clamped to 0 before they reach dampingLayout.y.
        if (rate > 0) {
            (fragment.binding as HealthMainBindingBase).dampingLayout.y(rate)
        } else {
            (fragment.binding as HealthMainBindingBase).dampingLayout.y(
                0f
            )

        }
    }

    /**
     * Every item click, whatever its position, is forwarded as a click on the duration goal item.
     */
    override fun g(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (fragment.binding as HealthMainBindingBase).durationGoalItem.itemContainer.performClick()
    }

}

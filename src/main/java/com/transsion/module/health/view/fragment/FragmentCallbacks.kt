/*
 * Forwards two callbacks to the HealthFragment it holds. A rate from the s5.a_2 interface goes to
 * the damping layout, and any list item click becomes a click on the menstrual layout's frame.
 */
package com.transsion.module.health.view.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import health.databinding.HealthMainBindingBase

class FragmentCallbacks(
    val fragment: HealthFragment
) : s5.a_2, OnItemClickListener {
    /**
     * Rates of zero or below are sent as 0f, so dampingLayout.y only receives positive values or
     * zero. For example, -0.3 becomes 0f and 0.4 passes through. Nothing happens once the fragment
     * is destroyed.
     */
    override fun b(rate: Float) {
        if (fragment.destroyed) return
        if (rate > 0) {
            (fragment.binding as HealthMainBindingBase).dampingLayout.y(rate)
        } else {
            (fragment.binding as HealthMainBindingBase).dampingLayout.y(
                0f
            )

        }
    }

    /**
     * The adapter, view and position are ignored, so every item triggers the same frame click.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (fragment.binding as HealthMainBindingBase).menstrualLayout.frameLayout.performClick()
    }

}

/*
 * Fills the menstrual list with the given values. It hides the three rings, resets progress to
 * zero, and binds a new adapter whose item clicks go to FragmentCallbacks.
 */
package com.transsion.module.health.view.fragment

import health.ui.MenstrualAdapter

internal class MenstrualListAction(private val healthFragment: HealthFragment) : (List<Int>) -> Unit {
    override fun invoke(list: List<Int>) {
    healthFragment.apply {
        viewModel.isThreeCircleVisible.postValue(false)
        viewModel.progress.postValue(0.0f)
        MenstrualAdapter(viewModel).apply {
            setOnItemClickListener(FragmentCallbacks(healthFragment))
            mBinding.menstrualLayout.recyclerList.adapter = this
            setList(list.toMutableList())
        }
    }
    }
}

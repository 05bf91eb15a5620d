package com.transsion.module.sport.view

import android.view.View
import android.view.ViewStub

import androidx.databinding.DataBindingUtil
import sport.databinding.WatchHomeDataBinding
import sport.databinding.WatchDetailBinding2

class WatchHomeBindingInflater(
    private val fragment: SportBaseWatchHomeFragment
) : ViewStub.OnInflateListener {

    /**
     * fragment.binding must be a WatchDetailBinding2 or the cast throws. A null binding skips all
     * wiring.
     */
    override fun onInflate(stub: ViewStub, view: View) {
        val binding = DataBindingUtil.a<WatchHomeDataBinding>(view)
        if (binding != null) {
            binding.u(fragment.z())
            binding.setViewModel(fragment.viewModel)
            // 将binding关联到fragment的父binding
            (fragment.binding as WatchDetailBinding2).includeFirst.e = binding
        }
    }
}

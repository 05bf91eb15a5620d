package com.transsion.module.sport.view

import android.view.View
import android.view.ViewStub

import androidx.databinding.DataBindingUtil
import sport.databinding.WatchHomeSecondDataBinding
import sport.databinding.WatchDetailBinding2

class WatchHomeSecondBindingInflater(
    private val fragment: SportBaseWatchHomeFragment
) : ViewStub.OnInflateListener {

    /**
     * Writes the same parent field as WatchHomeBindingInflater, so the last stub inflated wins.
     * Needs a WatchDetailBinding2 parent.
     */
    override fun onInflate(stub: ViewStub, view: View) {
        val binding = DataBindingUtil.a<WatchHomeSecondDataBinding>(view)
        if (binding != null) {
            binding.u(fragment.z())
            binding.setViewModel(fragment.viewModel)
            // 将binding关联到fragment的父binding
            (fragment.binding as WatchDetailBinding2).includeFirst.e = binding
        }
    }
}

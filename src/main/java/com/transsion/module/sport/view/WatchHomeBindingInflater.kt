package com.transsion.module.sport.view

import android.view.View
import android.view.ViewStub

import androidx.databinding.DataBindingUtil
import sport.databinding.WatchHomeDataBinding

class WatchHomeBindingInflater(
    private val fragment: SportBaseWatchHomeFragment
) : ViewStub.OnInflateListener {

    /**
     * A null binding skips all wiring. The stub's proxy keeps the binding itself.
     */
    override fun onInflate(stub: ViewStub, view: View) {
        val binding = DataBindingUtil.bind<WatchHomeDataBinding>(view)
        if (binding != null) {
            binding.lifecycleOwner = fragment.viewLifecycleOwner
            binding.setState(fragment.viewModel)
        }
    }
}

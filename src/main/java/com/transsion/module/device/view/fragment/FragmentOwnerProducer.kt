package com.transsion.module.device.view.fragment

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment, so that fragment owns the ViewModels.
 */
class FragmentOwnerProducer(private val thisViewModels: Fragment) : () -> Fragment {
	override fun invoke() : Fragment = thisViewModels
}

/*
 * When the stub inflates, attaches a SportInfoBaseBinding to the new view and ties it to the
 * detail activity's lifecycle and watch view model so bound fields update.
 */
package com.transsion.module.sport.view

import android.view.View
import android.view.ViewStub

import androidx.databinding.DataBindingUtil
import sport.databinding.SportInfoBaseBinding

class WatchDetailBindingInflater(
    private val activity: SportWatchDetailActivity
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        // 这里创建viewBinding
        val binding = DataBindingUtil.bind<SportInfoBaseBinding>(view)
        if (binding != null) {
            // A lifecycle owner lets LiveData expressions in the layout observe and refresh while
            // the activity is active.
            binding.lifecycleOwner = activity
            binding.setViewModel(activity.mWatchViewModel)
        }
    }
}

/*
 * Shows the full-screen running-record view, bound to an activity view model taken from
 * LocalServiceBinder's store owner instead of this fragment. When the view is created it resets
 * the system UI flags, chooses status bar text colour by dark mode, shows the distance group while
 * pauseBtnLiveData is true, and wires a slide toggle that clears the lock flag once slid to the
 * end. Configuration changes ask that view model to refresh from its record.
 */
package com.transsion.module.sport.view

import android.app.ActivityManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.isDarkMode
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import sport.databinding.RunningRecordFullBinding
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.view.widget.RingLockDrawable
import com.transsion.module.sport.view.widget.SlideToggleView
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel

class SportRunningRecordFragment :
    BaseSensorFragment<RunningRecordFullBinding>() {
    companion object

    /**
     * Lazy, so the provider runs on first use; because the store owner is LocalServiceBinder's,
     * every user of that owner gets this same instance and it outlives this fragment.
     */
    private val mActivityViewModel by lazy {
        ViewModelProvider(LocalServiceBinder.viewModelStoreOwner, defaultViewModelProviderFactory)
            .get(SportRunningRecordActivityViewModel::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RunningRecordFullBinding {
        // Inflates with the fragment's own layoutInflater property, not the inflater parameter.
        val bind =
            RunningRecordFullBinding.inflate(
                layoutInflater, container, false
            )
        bind.setViewModel(mActivityViewModel)
        // The view lifecycle stops LiveData bindings when the view is destroyed, even if the
        // fragment lives on.
        bind.lifecycleOwner = viewLifecycleOwner
        return bind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Resetting to SYSTEM_UI_FLAG_VISIBLE drops any earlier flags before the light-status-bar
        // bit is read and changed below.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_VISIBLE
        //白色模式下状态栏为深色字体
        val activity = requireActivity()
        val decorView = activity.window.decorView
        val option = decorView.systemUiVisibility
        // Dark mode clears the light-status-bar bit so status bar icons stay light; otherwise the
        // bit is set for dark icons.
        decorView.systemUiVisibility = if (activity.isDarkMode()) {
            option and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        mActivityViewModel.pauseBtnLiveData.observe(viewLifecycleOwner) {
            // True makes the distance group visible and false hides it.
            binding.groupDistance.isVisible = it
        }
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.sport_color_FBFBFB_111)

        // The ring lock drawable, driven by btnStop and this lifecycle scope, is installed only
        // when not running under a monkey test.
        if (!ActivityManager.isUserAMonkey()){
            binding.divider.setBackgroundDrawable(
                RingLockDrawable(binding.btnStop, lifecycleScope)
            )
        }
        binding.slideToggle.slideToggleListener = object : SlideToggleView.SlideToggleListener {
            override fun onSlideChanged(view: SlideToggleView) {

            }

            // Snap the slider back to its start, then unlock.
            override fun onSlideUnlocked(view: SlideToggleView) {
                // move the slider back to its start position
                val left = view.paddingLeft + view.startMargin
                // Target is the start of the track: for example paddingLeft 8 plus startMargin 4
                // gives x 12.
                val top = view.paddingTop + view.topMargin
                view.viewDragHelper.smoothSlideViewTo(view.blockView, left, top)
                // Schedules a redraw so the view can move the block toward the target.
                view.invalidate()
                // Writing value needs the main thread, which this touch callback runs on.
                mActivityViewModel.isLockLiveData.value = false
            }
        }
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Asks the shared view model to rebuild its values from the record after the configuration
        // changes.
        mActivityViewModel.refreshFromRecord()
    }
}

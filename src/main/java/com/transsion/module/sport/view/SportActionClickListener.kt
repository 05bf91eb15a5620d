/*
 * Routes a click to an action chosen by code on a target whose concrete type depends on that code.
 * The actions are dismissing the access dialog and running its cancel callback, posting a goal-set
 * event and notifying the run home view model, going back from the map, or toggling the voice
 * settings right switch.
 */
package com.transsion.module.sport.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.transsion.module.sport.utils.EventBusFlow

class SportActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_PERMISSION -> {
                // Each cast throws ClassCastException if the target does not match its action
                // code.
                val fragment = target as SportAccessFineDialog
                fragment.dismiss()
                fragment.params?.onCancel?.invoke()
            }
            ACTION_GOAL_SETTING -> {
                val fragment = target as SportRunHomeFragment
                EventBusFlow.postEvent(
                    "EVENT_GOAL_SET_CLICK",
                    fragment.lifecycleScope
                )
                fragment.viewModel.onGoalTipsClicked()
            }
            ACTION_MAP_BACK -> {
                val fragment = target as SportRunningMapFragment
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                val activity = target as SportVoiceSettingActivity
                val bind = activity.mBinding
                bind.rightSwitch.toggle()
            }
        }
    }

    companion object {
        const val ACTION_PERMISSION = 0x0
        const val ACTION_GOAL_SETTING = 0x2
        const val ACTION_MAP_BACK = 0x3
    }
}

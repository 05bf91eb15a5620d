/*
 * Opens the goal-setting screen when a view is clicked, passing the fragment view model's current
 * sport type as the MOTION_TYPE extra.
 */
package com.transsion.module.sport.view

import android.content.Intent
import android.view.View

class GoalSettingClickListener(private val fragment: SportRunHomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        val motionType = fragment.viewModel.sportType
        val intent = Intent(activity, SportGoalSettingActivity::class.java)
        intent.putExtra("MOTION_TYPE", motionType)
        activity.startActivity(intent)
    }
}

/*
 * One click listener shared by many screens: mode picks a branch and target is cast to the type
 * that branch expects, so each mode must be paired with the matching target or the click throws
 * ClassCastException. Modes 0 to 9 have their own branches, and any other value, negatives
 * included, toggles the first switch of MessageSettingsActivity. Most branches dismiss or finish
 * their target. Mode 1 parses step goals, mode 6 clears search text and mode 9 starts an update
 * check.
 */
package com.transsion.common.view

import android.view.View
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.view.DebugActivity
import com.transsion.module.device.view.activity.DeviceWeatherActivity
import com.transsion.module.device.view.activity.UpdateActivity
import com.transsion.module.device.view.fragment.AlarmListFragment
import com.transsion.module.device.view.fragment.SelectTimeFragment
import com.transsion.module.device.view.widget.SearchBar
import com.transsion.module.health.view.StepSourceDialog
import com.transsion.module.health.view.activity.SleepAboutActivity
import com.transsion.module.mine.view.activity.AboutActivity
import com.transsion.module.mine.view.activity.MessageSettingsActivity

class ClickRouter(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> (target as ShareActionDialog).dismiss()
            1 -> {
                val activity = target as DebugActivity
                val text = activity.mBinding.etStepGoal.text.toString()
                // 输入格式：目标1-目标2-目标3
                if (text.contains("-")) {
                    // For example, "8000-30-12" passes 8000, 30 and 12, while "8000-x-12" passes
                    // null as the second goal; parts beyond the third are ignored and fewer than
                    // three do nothing.
                    val list = text.split("-")
                    if (list.size >= 3) {
                        try {
                            activity.mDebugViewModel.setThreeCircleGoal(
                                list[0].toIntOrNull(),
                                list[1].toIntOrNull(),
                                list[2].toIntOrNull(),
                            )
                        } catch (e: Exception) {
                            // Any exception from setThreeCircleGoal is logged here instead of
                            // crashing the click.
                            LogUtil.e("setThreeCircleGoal, ${e.message}")
                        }
                    }
                }
            }
            2 -> (target as DeviceWeatherActivity).finish()
            3 -> (target as UpdateActivity).finish()
            // Finishes the host activity; does nothing if the fragment is detached.
            4 -> (target as AlarmListFragment).activity?.finish()
            5 -> (target as SelectTimeFragment).dismiss()
            6 -> (target as SearchBar).getMSearchView()?.setText(null)
            7 -> (target as StepSourceDialog).dismiss()
            8 -> (target as SleepAboutActivity).finish()
            9 -> {
                val activity = target as AboutActivity
                // The update check runs only while activityRef still holds an activity; otherwise
                // the click does nothing.
                activity.activityRef?.get()?.let { activity.viewModel.checkUpdate(it) }
            }
            else -> (target as MessageSettingsActivity).mBinding.switchFirst.toggle()
        }
    }
}

/*
 * Launches MainActivity from the given activity with five goal and id values as Int extras, and
 * raises a process-wide flag recording that this jump happened.
 */
package com.transsion.healthlife.utils

import android.app.Activity
import android.content.Intent
import com.transsion.healthlife.view.MainActivity
import com.transsion.spi.app.ToMainSpi

class ToMainUtil : ToMainSpi {
    companion object {
        @JvmField
        var jumpedToMain: Boolean = false
    }

    override fun toMain(
        activity: Activity,
        stepGoal: Int,
        contentId: Int,
        tipId: Int,
        caloriesGoal: Int,
        sportDurationGoal: Int
    ) {
        val intent = Intent(activity, MainActivity::class.java)
        jumpedToMain = true
        intent.putExtra("step_goal", stepGoal)
        intent.putExtra("content_id", contentId)
        intent.putExtra("tip_id", tipId)
        intent.putExtra("calories_goal", caloriesGoal)
        intent.putExtra("sport_duration_goal", sportDurationGoal)
        activity.startActivity(intent)
    }
}

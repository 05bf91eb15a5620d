/*
 * A Runnable whose behaviour depends on type. For type 0, target must be a
 * SportGoalSettingActivity: the code sends a tracking event describing the chosen goal, saves the
 * goal, then starts permission processing. For any other type, target must be a SportShareBinding,
 * and the bitmap from createQrBitmap for Contants.appDownloadUrl is placed into its userAvatar
 * view. If target does not match type, the cast throws ClassCastException.
 */
package com.transsion.module.sport.view

import athena.motionTypeTag
import athena.sendAthenaData
import android.graphics.Bitmap
import com.transsion.common.global.Contants
import com.transsion.common.utils.AthenaActiveUtil
import unnamed.createQrBitmap
import sport.databinding.SportShareBinding

class SportGoalSettingRunnable( val target: Any,  val type:Int):Runnable{
    override fun run() {
        when (type) {
            0->{
                val activity = target as SportGoalSettingActivity
                AthenaActiveUtil.markActiveClick()
                val describeGoalType = (activity.viewModel.motionType).motionTypeTag()
                sendAthenaData("run_ride_set_goals_show_cl",
                    "type", describeGoalType, "button",
                    when ( activity.viewModel.goalType.value ?:0) {
                        0 -> "distance"
                        1 -> "time"
                        2 -> "calories"
                        else -> "time"
                    })
                // The goal is saved first, and permission processing starts only after that.
                activity.viewModel.saveGoal()
                activity.permissionProcess.processPermissions()
            }
            else -> {
                val binding = target as SportShareBinding
                // createQrBitmap may return null, and setImageBitmap(null) leaves userAvatar
                // without an image.
                val bitmap: Bitmap? = createQrBitmap(Contants.appDownloadUrl)
                binding.userAvatar.setImageBitmap(bitmap)
            }
        }
    }
}

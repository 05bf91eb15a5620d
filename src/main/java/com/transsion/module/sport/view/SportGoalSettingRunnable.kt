package com.transsion.module.sport.view

import athena.motionTypeTag
import athena.sendAthenaData
import android.graphics.Bitmap
import com.transsion.common.global.Contants
import com.transsion.common.utils.AthenaActiveUtil
import unnamed.createQrBitmap
import sport.databinding.SportShareBinding

/**
 * type picks the action: 0 expects a SportGoalSettingActivity target, any other value a
 * SportShareBinding. A mismatched target throws ClassCastException.
 */
class SportGoalSettingRunnable( val target: Any,  val type:Int):Runnable{
    override fun run() {
        when (type) {
            0->{
                val obj = target as SportGoalSettingActivity
                AthenaActiveUtil.markActiveClick()
                val describeGoalType = (obj.viewModel.motionType).motionTypeTag()
                sendAthenaData("run_ride_set_goals_show_cl",
                    "type", describeGoalType, "button",
                    when ( obj.viewModel.goalType.value ?:0) {
                        0 -> "distance"
                        1 -> "time"
                        2 -> "calories"
                        else -> "time"
                    })
                obj.viewModel.saveGoal()
                obj.permissionProcess.processPermissions()
            }
            else -> {
                val obj = target as SportShareBinding
                val bitmap: Bitmap? = createQrBitmap(Contants.appDownloadUrl)
                obj.userAvatar.setImageBitmap(bitmap)
            }
        }
    }
}

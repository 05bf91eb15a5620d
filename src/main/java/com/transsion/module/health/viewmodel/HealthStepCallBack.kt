/*
 * Passes step sensor updates on to HealthViewModel. Each change is logged and the combined step
 * count is applied. A coroutine in viewModelScope then re-queries the current ring data, publishes
 * it to threeCircleData and the shared flow, and re-checks goal achievement.
 */
package com.transsion.module.health.viewmodel

import androidx.lifecycle.viewModelScope
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.global.Contants
import com.transsion.common.step.LocalGoalDetector
import com.transsion.common.step.StepListener
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.SharedFlowHolder
import kotlinx.coroutines.launch
import java.util.Date
import com.elvishew.xlog.XLog

class HealthStepCallBack(private val viewModel: HealthViewModel) : StepListener {

    override fun onStepChanged(newStep: Int, newMultipleStep: Int) {
        val content = "onStepChange#newStep:$newStep, newMultipleStep:$newMultipleStep"
        val message = "${Contants.dateTimeFormat.format(Date())}  $content"
        // 4 is the info priority
        XLog.log(4, message)
        // Uses newMultipleStep, not newStep, as the count the view model shows.
        viewModel.updateStepData(newMultipleStep)
        viewModel.viewModelScope.launch {
            // Runs after updateStepData.
            val entity = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
            viewModel.threeCircleData.value = entity
            SharedFlowHolder.sharedFlow.emit(entity)
            LogUtil.info("HealthViewModel, threeCircleEntity: $entity")
            // Runs after the emit, so goal detection follows publication of the refreshed entity.
            LocalGoalDetector.checkAchieveGoal()
        }
    }
}

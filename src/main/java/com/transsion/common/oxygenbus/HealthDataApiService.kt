/*
 * Lets other processes read and record whether a goal animation has played, each method exposed
 * under its methodName string. Each method blocks its caller in runBlocking until the
 * LocalGoalDetector call inside it returns, so results come back as plain values.
 */
package com.transsion.common.oxygenbus

import com.transsion.apiinvoke.IApiService
import com.transsion.apiinvoke.common.annotation.ApiOptions
import com.transsion.apiinvoke.common.annotation.OptionItem
import com.transsion.apiinvoke.common.annotation.RouterApi
import com.transsion.apiinvoke.common.annotation.RouterMethod
import com.transsion.common.step.LocalGoalDetector
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.runBlocking

@RouterApi(apiName = "HealthDataApiService", constructorType = 1)
class HealthDataApiService : IApiService{

    /**
     * The goalType options offered are steps, calories, durations and all.
     */
    @RouterMethod(methodName = "hasAnimationPlayed")
    @ApiOptions(options = [OptionItem(label = "achieve goal type",
        name = "goalType",
        value = ["steps", "calories", "durations", "all"])])
    @Throws(InterruptedException::class)
    fun hasAnimationPlayed(goalType: String): Boolean {
        return runBlocking {
            LocalGoalDetector.hasPlayedGoalAnimation(goalType)
        }
    }

    @RouterMethod(methodName = "recordAnimationPlayState")
    @ApiOptions(options = [OptionItem(label = "achieve goal type",
        name = "goalType",
        value = ["steps", "calories", "durations", "all"])])
    @Throws(InterruptedException::class)
    fun recordAnimationPlayState(goalType: String) {
        runBlocking {
            LogUtil.debug("HealthDataApiService#recordAnimationPlayState(), goalType: $goalType")
            LocalGoalDetector.recordLastAchieveGoal(goalType)
        }
    }

}

/*
 * Hands the step, calorie and sport-duration goals to GoalUtil in one suspending call.
 */
package com.transsion.healthlife.view

import com.transsion.common.utils.GoalUtil

suspend fun saveThreeCircleGoal(stepGoal: Int, caloriesGoal: Int, sportDurationGoal: Int) {
    GoalUtil.setThreeCircleGoal(
        stepGoal,
        caloriesGoal,
        sportDurationGoal
    )
}

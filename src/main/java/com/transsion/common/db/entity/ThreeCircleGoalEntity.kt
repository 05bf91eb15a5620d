/*
 * Holds one day's health goals: a step target, a kcal target and a duration target in minutes,
 * keyed by nowDay. ThreeCircleEntity.setThreeCircleGoal copies the three targets from it. @Keep
 * stops code shrinking from removing or renaming the class. equals and hashCode use all four
 * fields.
 */
package com.transsion.common.db.entity

import androidx.annotation.Keep

/**
 * 健康计算的目标值
 *
 * @property nowDay 当前日期
 * @property stepNumberOfCompliance 计划的达成目标步数
 * @property caloriesGoal 达成目的的热量，单位 kcal
 * @property sportDurationGoal 计划的达成目的的时长，单位 分钟
 */
@Keep
data class ThreeCircleGoalEntity(
    var nowDay: Long,
    var stepNumberOfCompliance: Int,
    var caloriesGoal: Int,
    var sportDurationGoal: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreeCircleGoalEntity) return false

        if (nowDay != other.nowDay) return false
        if (stepNumberOfCompliance != other.stepNumberOfCompliance) return false
        if (caloriesGoal != other.caloriesGoal) return false
        if (sportDurationGoal != other.sportDurationGoal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nowDay.hashCode()
        result = 31 * result + stepNumberOfCompliance
        result = 31 * result + caloriesGoal
        // For an Int, hashCode() returns the value itself, so this line adds it the same way as
        // the two lines above.
        result = 31 * result + sportDurationGoal.hashCode()

        return result
    }

    override fun toString(): String {
        return "ThreeCircleGoalEntity(nowDay='$nowDay', stepNumberOfCompliance=$stepNumberOfCompliance, caloriesGoal=$caloriesGoal, sportDurationGoal=$sportDurationGoal')"
    }

}

/*
 * Holds one day of three-ring activity data: a start time, the per-slot step, calorie and duration
 * arrays, and that day's three goals. The sum getters add up each array to give the day's totals.
 * setThreeCircleGoal takes the goals from a ThreeCircleGoalEntity. equals and hashCode are written
 * out so that the arrays are compared by content, not by reference.
 */
package com.transsion.common.db.entity

/**
 * 三环
 * 除时间外数据均为IntArray
 */
data class ThreeCircleEntity(
    // 时间
    val startDate: Long,
    /**
     * 步数数据和时间恒等，及startDate的[下标为i]的时间内的数据为steps[i];
     */
    var steps: IntArray,

    /**
     * 卡路里数据和时间恒等，及startDate的[下标为i]的时间内的数据为calories[i];
     */
    var calories: IntArray,

    /**
     * 时长数据和时间恒等，及startDate的[下标为i]的时间内的数据为durations[i];
     */
    var durations: IntArray,

    /**
     * 当天设定的步数目标
     */
    var stepGoal: Int,
    /**
     * 当天设定的热量目标（kcal）
     */
    var caloriesGoal: Int,
    /**
     * 当天设定的时长目标（分钟）
     */
    var durationsGoal: Int,

    var complete: Boolean
) {

    /**
     * 获取当天步数,分钟数据累加，总和为负时返回0
     */
    val threeCircleSteps: Int get() {
        // Adds every slot and turns a negative total into 0; for example [5, -10] sums to -5, so
        // the getter returns 0.
        return steps.sum().takeIf { it >= 0 } ?: 0
    }

    /**
     * 获取当天的热量，总和为负时返回0
     */
    val threeCircleCalories: Int get() {
        return calories.sum().takeIf { it >= 0 } ?: 0
    }

    /**
     * 获取当天运动时长
     */
    val threeCircleDurations: Int get() {
        // Unlike the steps and calories getters, this one does not clamp, so a negative total is
        // returned as it is.
        return durations.sum()
    }


    /**
     * 用目标实体中的值覆盖当天的步数、热量和时长目标
     */
    fun setThreeCircleGoal(threeCircleGoalEntity: ThreeCircleGoalEntity) {
        // Copies only the three goal values; nowDay from the goal entity is not used, and
        // startDate stays as it was.
        stepGoal = threeCircleGoalEntity.stepNumberOfCompliance
        caloriesGoal = threeCircleGoalEntity.caloriesGoal
        durationsGoal = threeCircleGoalEntity.sportDurationGoal
    }

    override fun toString(): String {
        // contentToString prints the array values instead of the array identity; complete is not
        // part of the output.
        return "ThreeCircleEntity(" +
                "startDate: $startDate, \n " +
                "steps: ${steps.contentToString()},\n" +
                "calories: ${calories.contentToString()}, \n" +
                "durations: ${durations.contentToString()}, \n" +
                "stepGoal: $stepGoal, caloriesGoal: $caloriesGoal, durationsGoal: $durationsGoal" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ThreeCircleEntity

        if (startDate != other.startDate) return false
        // contentEquals compares the arrays element by element, so two entities built from
        // separate arrays holding the same values are equal.
        if (!steps.contentEquals(other.steps)) return false
        if (!calories.contentEquals(other.calories)) return false
        if (!durations.contentEquals(other.durations)) return false
        if (complete != other.complete) return false
        if (stepGoal != other.stepGoal) return false
        if (caloriesGoal != other.caloriesGoal) return false
        if (durationsGoal != other.durationsGoal) return false

        return true
    }

    /**
     * Uses the same fields as equals, with arrays hashed by content, so entities that are equal
     * always give the same hash.
     */
    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + steps.contentHashCode()
        result = 31 * result + calories.contentHashCode()
        result = 31 * result + durations.contentHashCode()
        result = 31 * result + complete.hashCode()
        result = 31 * result + stepGoal
        result = 31 * result + caloriesGoal
        result = 31 * result + durationsGoal
        return result
    }

}

package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.R

/**
 * Names of the goal types, indexed by goal type: 0 distance, 1 time, 2 calories.
 */
object SportTargetLabels {
    @JvmField
    val TARGET_LABELS = intArrayOf(
        R.string.sport_distance_target,
        R.string.sport_time_target,
        R.string.sport_cal_target
    )
}

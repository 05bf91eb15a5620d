/*
 * Collects GoalUtil.goalChangeFlow and hands each value to onAchieveGoalChanged; collectLatest
 * cancels an unfinished call when a newer value arrives.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.utils.GoalUtil
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听各项环数变化
 */
internal suspend fun HealthFragment.observeGoalChanges() {
    GoalUtil.goalChangeFlow
        .collectLatest {
            onAchieveGoalChanged(it)
        }
}

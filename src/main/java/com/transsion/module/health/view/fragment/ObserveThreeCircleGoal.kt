/*
 * Collects the three-circle goal flow and passes each non-null goal to updateThreeCircleGoal; null
 * values are skipped, and a newer goal cancels an unfinished update.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.utils.GoalUtil
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听三圆环目标变化，并更新到主页数据
 * 通过GoalUtil中的三圆环目标数据流监听目标值更新
 * 然后更新到主页显示
 */
internal suspend fun HealthFragment.observeThreeCircleGoal() {
    GoalUtil.threeCircleGoalFlow.collectLatest {
        it?.let { goal -> updateThreeCircleGoal(goal) }
    }
}

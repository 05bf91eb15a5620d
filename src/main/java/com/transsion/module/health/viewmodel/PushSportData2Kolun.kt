package com.transsion.module.health.viewmodel

import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.step.LocalGoalDetector
import com.transsion.common.utils.KolunDataChanelUtil

/**
 * Pushes a ring data entity through KolunDataChanelUtil, tagged with the caller's name, then
 * re-runs the local goal achievement check.
 */
suspend fun HealthViewModel.pushSportData2Kolun(entity: ThreeCircleEntity) {
    KolunDataChanelUtil.pushSportData2Kolun(entity, "HealthViewModel")
    // 检查目标
    LocalGoalDetector.checkAchieveGoal()
}

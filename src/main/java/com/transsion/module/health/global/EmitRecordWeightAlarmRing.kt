package com.transsion.module.health.global

import com.transsion.common.db.entity.WholePlanEntity

/**
 * Shares planEventFlow with the exercise-day event; the flow carries only the plan.
 */
private suspend fun emitRecordWeightAlarmRing(plan: WholePlanEntity) {
    WholePlanManager.planEventFlow.emit(plan)
}

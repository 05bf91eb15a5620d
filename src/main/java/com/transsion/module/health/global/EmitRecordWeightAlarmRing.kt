package com.transsion.module.health.global

import com.transsion.common.db.entity.WholePlanEntity

/**
 * Shares recordWeightFlow with the exercise-day event; the flow carries only the plan.
 */
private suspend fun emitRecordWeightAlarmRing(plan: WholePlanEntity) {
    WholePlanManager.recordWeightFlow.emit(plan)
}

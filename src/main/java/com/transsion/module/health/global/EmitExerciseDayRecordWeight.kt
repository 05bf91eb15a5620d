package com.transsion.module.health.global

import com.transsion.common.db.entity.WholePlanEntity

/**
 * Uses the same recordWeightFlow as the alarm-ring event, so collectors receive only the plan.
 */
private suspend fun emitExerciseDayRecordWeight(entity: WholePlanEntity) {
    WholePlanManager.recordWeightFlow.emit(entity)
}

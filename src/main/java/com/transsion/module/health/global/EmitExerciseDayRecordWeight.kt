package com.transsion.module.health.global

import com.transsion.common.db.entity.WholePlanEntity

/**
 * Uses the same planEventFlow as the alarm-ring event, so collectors receive only the plan.
 */
private suspend fun emitExerciseDayRecordWeight(entity: WholePlanEntity) {
    WholePlanManager.planEventFlow.emit(entity)
}

/*
 * Copies the step compliance number from a goal entity into stepCompliance.
 */
package com.transsion.module.health.viewmodel

import com.transsion.common.db.entity.ThreeCircleGoalEntity

internal fun HealthViewModel.onStepGoal(stepGoal: ThreeCircleGoalEntity) {
    stepCompliance.value = stepGoal.stepNumberOfCompliance
}

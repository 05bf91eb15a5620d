/*
 * Passes the given goal entity to an optional suspending callback; when the callback is null, the
 * call does nothing.
 */
package com.transsion.common.flutter

import com.transsion.common.db.entity.ThreeCircleGoalEntity

suspend fun updateThreeCircleGoal(
    threeCircleGoal: ThreeCircleGoalEntity,
    updateThreeCircleGoal: (suspend (ThreeCircleGoalEntity) -> Unit)?,
) {
    updateThreeCircleGoal?.invoke(threeCircleGoal)
}

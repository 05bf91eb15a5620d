/*
 * Queries three-circle data for the current time and puts the new goal into that entity. It then
 * inserts the entity through the three-circle DAO and refreshes the home display with the same
 * entity.
 */
package com.transsion.module.health.view.fragment

import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.common.flutter.FlutterDataUtil

/**
 * 更新三圆环目标，保存到数据库并刷新主页显示
 */
internal suspend fun HealthFragment.updateThreeCircleGoal(threeCircleGoalEntity: ThreeCircleGoalEntity) {
    val threeCircleEntity = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
    threeCircleEntity.setThreeCircleGoal(threeCircleGoalEntity)
    HealthDataBase.getInstance().getThreeCircleDao().insert(threeCircleEntity)
    updateThreeCircleData(threeCircleEntity)
}

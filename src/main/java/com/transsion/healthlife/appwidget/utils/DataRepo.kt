package com.transsion.healthlife.appwidget.utils

import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.healthlife.appwidget.ThreeCircleData

/**
 * Today's three circle data for the cards.
 */
object DataRepo {

    suspend fun getThreeCircleEntity(): ThreeCircleEntity =
        FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())

    suspend fun getRealTimeThreeCircleData(): ThreeCircleData = convert(getThreeCircleEntity())

    /** Day totals and goals of the entity; none gives empty circles. */
    fun convert(entity: ThreeCircleEntity?): ThreeCircleData {
        entity ?: return ThreeCircleData.emptyCircleData()
        return ThreeCircleData(
            entity.threeCircleSteps, entity.threeCircleCalories, entity.threeCircleDurations,
            entity.stepGoal, entity.caloriesGoal, entity.durationsGoal
        )
    }
}

/*
 * Contract for a provider of three-ring activity data. One flow emits the latest ThreeCircleEntity
 * or null, and another emits CircleReachState events whose type is one of the ReachType constants.
 */
package com.transsion.healthlife.appwidget

import androidx.annotation.IntDef
import androidx.annotation.Keep
import com.transsion.common.db.entity.ThreeCircleEntity
import kotlinx.coroutines.flow.Flow
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface ThreeCircleSpi {
    @Keep
    class CircleReachState(val type: Int, var threeDataJson: ThreeCircleEntity)

    /**
     * 获取三环数据变化
     */
    fun getRealDataChangeFlow(): Flow<ThreeCircleEntity?>


    /**
     * SOURCE retention keeps ReachType out of the bytecode, so it only lets lint check annotated
     * Int values at compile time.
     */
    @IntDef(STEP, CAL, DURATION, FULL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ReachType

    companion object {
        const val STEP = 0 //步数
        const val CAL = 1//卡路里
        const val DURATION = 2 //运动时长
        const val FULL = 3 //全部
    }

    /**
     * 获取三环达标变化类型的数据变化
     */

    fun getCircleReachFlow(): Flow<CircleReachState>
}

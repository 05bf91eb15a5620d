/*
 * Holds today's steps, calories and active time with their targets, and turns them into a
 * ViewPagerData for display. Each value is formatted as whole-number text, and each ring gets a
 * progress fraction from 0 to 1.
 */
package com.transsion.healthlife.appwidget

import com.transsion.common.utils.getStringByName
import com.transsion.healthlife.appwidget.outscreen.customview.ViewPagerData
import kotlin.math.min

class ThreeCircleData(
    var steps: Int, var coloreies: Int, var time: Int,
    var stepsTarget: Int, var coloreiesTarget: Int, var timeTarget: Int
) {
    companion object {
        /**
         * All counts and targets are zero, so every progress getter takes its zero-target branch
         * and returns 0f.
         */
        fun emptyCircleData(): ThreeCircleData {
            return ThreeCircleData(0, 0, 0, 0, 0, 0)
        }
    }

    fun covertToViewPagerData(): ViewPagerData {
        val rp = ViewPagerData()
        rp.coloreiesUnit = globalContext.getString(R.string.common_cal)
        rp.timeTextUnit = globalContext.getString(R.string.minutes)
        rp.timeText = String.format("%d", time)
        rp.timeProgress = getTimeProgress()
        rp.calProgress = getCalProgress()
        rp.stepsProgress = getStepProgress()
        rp.coloreiesUnit = globalContext.getString(R.string.common_kcal)
        rp.coloreiesText = String.format("%d", coloreies)
        rp.stepsText = String.format("%d", steps)
        rp.stepsTextUnit =  globalContext.getStringByName("sport_step_unit")
        return rp
    }

    /**
     * 卡路里进度
     */
    fun getCalProgress(): Float {
        // A zero target returns 0f instead of dividing, which would give Infinity or NaN.
        // Otherwise the ratio is capped at 1: 300 of 250 kcal gives 1.2, reported as 1.0.
        return if (coloreiesTarget == 0) {
            0f
        } else {
            min(1.0f, coloreies * 1.0f / coloreiesTarget)
        }
    }

    /**
     * 步数进度
     */
    fun getStepProgress(): Float {
        // Same rule as calories: 4500 of 6000 steps gives 0.75.
        return if (stepsTarget == 0) {
            0f;
        } else {
            min(1.0f, steps * 1.0f / stepsTarget)
        }
    }

    /**
     * 运动时长进度
     */
    fun getTimeProgress(): Float {
        return if (timeTarget == 0) {
            0f
        } else {
            min(1.0f, time * 1.0f / timeTarget)
        }
    }
}

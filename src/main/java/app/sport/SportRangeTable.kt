/*
 * Looks up goal ranges per sport type (keys 0, 1 and 2) for distance, time and calorie targets.
 * The three maps fill lazily on the first getRange call. getRange picks a map by target type and
 * returns an all-zero range for unknown sport types. For target types 0, 1 and 2, getUnitLabel
 * gives the matching unit string.
 */
package app.sport

import android.content.Context
import com.transsion.module.sport.R

/**
 * 区间策略表
 */
object SportRangeTable {

    /**
     * This map is public, so entries added from outside before the first getRange call stop
     * ensureInit from filling the defaults.
     */
    val rangesKm   = mutableMapOf<Int, GoalRange>()
    private val rangesMin  = mutableMapOf<Int, GoalRange>()
    private val rangesKcal = mutableMapOf<Int, GoalRange>()

    /**
     * Each map is checked separately, so a map emptied later is refilled on the next lookup.
     */
    private fun ensureInit() {
        if (rangesKm.isEmpty()) {
            rangesKm[1] = GoalRange(1f,  50f,  5f)
            rangesKm[0] = GoalRange(1f,  15f,  1f)
            rangesKm[2] = GoalRange(3f, 200f,  5f)
        }
        if (rangesMin.isEmpty()) {
            rangesMin[1] = GoalRange(10f, 180f, 10f)
            rangesMin[0] = GoalRange(10f, 180f, 10f)
            rangesMin[2] = GoalRange(10f, 180f, 10f)
        }
        if (rangesKcal.isEmpty()) {
            rangesKcal[1] = GoalRange(50f, 1000f, 100f)
            rangesKcal[0] = GoalRange(50f, 1000f, 100f)
            rangesKcal[2] = GoalRange(50f, 1000f, 100f)
        }
    }

    // targetType: 0 = distance, 1 = time, anything else = calories
    fun getRange(targetType: Int, sportType: Int): GoalRange {
        ensureInit()
        // For example, getRange(0, 5) finds no key 5 and returns GoalRange(0f, 0f, 0f).
        val fallback = GoalRange(0f, 0f, 0f)
        return when (targetType) {
            0 -> rangesKm[sportType] ?: fallback
            1 -> rangesMin[sportType] ?: fallback
            else -> rangesKcal[sportType] ?: fallback
        }
    }

    /**
     * For example, targetType 1 falls to the else branch and gives the minutes label.
     */
    fun getUnitLabel(context: Context, targetType: Int): String = when (targetType) {
        0 -> context.getString(R.string.sport_unit_km)
        2 -> context.getString(R.string.common_kcal)
        else -> context.getString(R.string.sport_min)
    }
}

package plan

import com.transsion.common.db.entity.WholePlanEntity

/**
 * The whole (weekly exercise) plan as other modules see it. The health module provides it through
 * ServiceLoader; WholePlanManager holds the plan.
 */
interface RepositoryHolder {
    fun getWholePlan(id: Long): WholePlanEntity?

    fun isSportDay(timestamp: Long): Boolean

    fun isAfterReminderSport(timestamp: Long): Boolean

    fun getCurrentWeekSportDays(): Int

    fun clearCachePlan()
}

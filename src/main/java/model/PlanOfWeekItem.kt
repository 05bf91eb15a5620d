package model

import com.transsion.module.health.view.adapter.PlanOfWeekAdapter

/**
 * One day of the plan's week: its start time, weekday and day-of-month labels, whether it is
 * today, and the plan state that the cell shows.
 */
class PlanOfWeekItem(
    val time: Long,
    val week: String,
    val date: String,
    val isToday: Boolean
) {
    var planState = PlanOfWeekAdapter.PlanState.NO_PLAN
        private set

    fun updatePlanState(state: PlanOfWeekAdapter.PlanState) {
        planState = state
    }
}

/*
 * Starts two collectors in the caller's scope: one passes today's sport data to
 * todaySportDataChanged, the other rebuilds alarms on each plan change.
 */
package com.transsion.module.health.global

import com.transsion.common.health.PlanModifyState
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CoroutineScope.registerDataChangeFlow() {
    launch {
        // Nothing is collected when sportTodayDistSpi is null.
        WholePlanManager.sportTodayDistSpi?.getTodaySportDataChangeFlow()?.collectLatest { todaySportDataChanged(it) }
    }
    launch {
        WholePlanManager.planChangeFlow.collectLatest {
            LogUtil.info("WholePlanManager, wholePlan: ${it.first}, state: ${it.second}")
            // Alarms are cleared first, so DELETE and FINISH leave none scheduled.
            WholePlanManager.cancelAllAlarms()
            if (it.second != PlanModifyState.DELETE && it.second != PlanModifyState.FINISH) WholePlanManager.setAlarm()
        }
    }
}

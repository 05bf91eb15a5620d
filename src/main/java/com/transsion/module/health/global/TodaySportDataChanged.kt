/*
 * Ignores dataType and asks WholePlanManager to refresh today's sport state.
 */
package com.transsion.module.health.global

import com.transsion.common.utils.LogUtil

suspend fun todaySportDataChanged(dataType: Int){
    LogUtil.info("WholePlanManager, getTodaySportDataChangeFlow()")
    WholePlanManager.updateTodaySportState()
}

/*
 * Tears down a deleted plan: stops listening for time changes, deletes the stored plan for the
 * date, announces the deletion, clears the cached plan, then reports an analytics event and queues
 * a cloud delete request.
 */
package com.transsion.module.health.global

import analytics.event.TrackEvent
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.common.health.PlanModifyState
import com.transsion.common.utils.CloudUploadRequest
import timechange.TimeChangeRegistry

private suspend fun deletePlanCleanup(
    date: Long,
    callback: (Boolean) -> Unit,
    plan: WholePlanEntity,
) {
    // Unregistered first, so time changes stop triggering refreshes for a plan being removed.
    TimeChangeRegistry.unregister(WholePlanManager.onTimeStateChangedListener)
    HealthDataBase.getInstance().getWholePlanDao().deleteByDate(date)
    WholePlanManager.planChangeFlow.emit(Pair(null, PlanModifyState.DELETE))
    callback.invoke(true)
    WholePlanManager.currentWholePlan.set(null)

    BaseLibConfig.logInfo("health_sport_plan_cancel_cl" + "sendAthenaData:")
    // The event is skipped when no appId is set.
    AthenaConfig.appId?.let {
        TrackEvent("health_sport_plan_cancel_cl", it.toInt()).apply { submit() }
    }

    val request = CloudUploadRequest("health/exercise/delete/user/plan")
    val map = mutableMapOf<String, Any>()
    // Only the start time goes into the request body.
    map["mStartTime"] = plan.mStartTime
    request.prepareBody(map)
    request.insertAndRequest()
}

/*
 * Returns queryTimingBloodOxygenMeasureState's Boolean for timed blood oxygen measuring, passing
 * the scope.
 */
package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/** 获取定时血氧测量状态 */
suspend fun CrpWatchConnection.queryWatchDataTimingBloodOxygen(scope: CoroutineScope): Boolean {
  return queryTimingBloodOxygenMeasureState(scope)
}

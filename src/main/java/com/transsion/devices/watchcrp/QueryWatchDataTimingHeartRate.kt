/*
 * Returns Boolean from queryTimingMeasureHeartRateState for timed heart rate measuring, forwarding
 * the caller's scope.
 */
package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/** 获取 queryTimingMeasureHeartRateState*/
internal suspend fun CrpWatchConnection.queryWatchDataTimingHeartRate(scope: CoroutineScope): Boolean {
  return queryTimingMeasureHeartRateState(scope)
}

package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/** 获取 queryTimingMeasureHeartRateState2*/
internal suspend fun CrpWatchConnection.queryWatchDataDeferred4(scope: CoroutineScope): Boolean {
  // The caller's scope is passed through and the Boolean is returned unchanged.
  return queryTimingMeasureHeartRateState(scope)
}

package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/** 获取queryQuickView */
internal suspend fun CrpWatchConnection.queryWatchDataQuickView(scope: CoroutineScope): Boolean {
  // Gives only a Boolean; queryWatchDataQuickViewTime returns the full quick view entity.
  return queryQuickView(scope)
}

package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/** 获取queryQuickView2 */
internal suspend fun CrpWatchConnection.queryWatchDataDeferred3(scope: CoroutineScope): Boolean {
  // Gives only a Boolean; queryWatchDataQuickViewTime returns the full quick view entity.
  return queryQuickView(scope)
}

/*
 * Delegates to queryQuickViewAsync with the caller's scope; a null entity is passed back
 * unchanged.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import kotlinx.coroutines.CoroutineScope

/** 获取DeviceQuickViewEntity */
internal suspend fun CrpWatchConnection.queryWatchDataQuickViewTime(scope: CoroutineScope):
        DeviceQuickViewEntity? {
  return queryQuickViewAsync(scope)
}

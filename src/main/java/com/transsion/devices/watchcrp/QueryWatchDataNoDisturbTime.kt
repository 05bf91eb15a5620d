package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import kotlinx.coroutines.CoroutineScope

/** 获取勿扰模式 */
internal suspend fun CrpWatchConnection.queryWatchDataNoDisturbTime(scope: CoroutineScope):
        DeviceNoDisturbEntity {
  // The entity comes straight from queryNoDisturbTime, run in the caller's scope.
  return queryNoDisturbTime(scope)
}

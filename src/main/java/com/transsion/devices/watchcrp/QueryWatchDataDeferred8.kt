package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceSedentaryReminderEntity

/** 获取久坐提醒 */
suspend fun CrpWatchConnection.queryWatchDataDeferred8():DeviceSedentaryReminderEntity{
  // A companion function needing the connection; unlike queryWatchDataDeferred5, no scope is
  // taken.
  return CrpWatchConnection.querySedentaryReminderAsync2(this)
}

package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/** 获久坐提醒 */
internal suspend fun CrpWatchConnection.queryWatchDataSedentaryReminder(scope: CoroutineScope): Boolean {
  // Gives only a Boolean; queryWatchDataSedentaryReminderPeriod returns the full sedentary reminder entity.
  return querySedentaryReminder(scope)
}

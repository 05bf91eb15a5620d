package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceSedentaryReminderEntity
import kotlin.jvm.internal.Ref

/** 获取久坐提醒 */
suspend fun CrpWatchConnection.queryWatchDataSedentaryReminderPeriod():DeviceSedentaryReminderEntity?{
  // Unlike queryWatchDataSedentaryReminder, no scope is taken; the period query fills the holder.
  val sedentaryReminderEntity = Ref.ObjectRef<DeviceSedentaryReminderEntity?>()
  querySedentaryReminderPeriod(sedentaryReminderEntity)
  return sedentaryReminderEntity.element
}

/*
 * Switches the device's watch dial by passing the dial entity, tagged with the set-dial-index
 * operation type, to queryOperateState. The return value of that call is not used.
 */
package com.transsion.module.device.viewmodel

import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDeviceConnectedOperate
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

internal suspend fun switchWatchDialOperation(
  currDevice: AbsHealthDevice,
  watchDialEntity: WatchDialEntity,
) {
  // This assignment compiles only because AbsHealthDevice implements this interface.
  val operate: IHealthDeviceConnectedOperate = currDevice
  val param: Pair<OperateFeature.OperateType, WatchDialEntity> = Pair(
    OperateFeature.OperateType.OPERATE_SET_DIAL_TYPE_INDEX,
    watchDialEntity
  )
  operate.queryOperateState(1, param)
}

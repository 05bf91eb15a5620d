/*
 * Starts background sync of a connected device's detail settings. Each load, the firmware upgrade
 * check and the bright-screen query runs in its own coroutine on mainScope, so none waits on
 * another and their completion order is not fixed.
 */
package com.transsion.module.device.viewmodel

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 详情数据同步的block信息
 */
internal fun DeviceConnectedListViewModel.asyncDataDetailBlock(
  mainScope: CoroutineScope,
  currDevice: HealthDeviceClient,
) {
  LogUtil.e("XXXXXXX, 2.3.asyncData()")
  mainScope.launch {
    loadLiftScreenState(currDevice)
  }
  mainScope.launch {
    loadHeartRateState(currDevice)
  }
  mainScope.launch {
    loadSedentaryState(currDevice)
  }
  mainScope.launch {
    loadNoDisturbState(currDevice)
  }
  mainScope.launch {
    loadBodyTemperatureState(currDevice)
  }
  mainScope.launch {
    loadDrinkWaterState(currDevice)
  }
  // 饮水提醒只在尚未初始化时处理
  if (!isInitialized.get()) {
    // isInitialized is read once when this function runs, not inside the coroutine.
    mainScope.launch {
      handleDrinkWater(currDevice)
    }
  }

  mainScope.launch {
    checkFirmwareUpgrade(currDevice)
  }
  mainScope.launch {
    queryBrightScreenEntity(currDevice)
  }
}

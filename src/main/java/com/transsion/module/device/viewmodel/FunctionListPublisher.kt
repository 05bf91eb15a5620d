/*
 * Publishes the function list; a null argument throws NullPointerException at the !! assertion.
 */
package com.transsion.module.device.viewmodel

import com.transsion.module.device.bean.HistoryConnectDeviceEntity

internal suspend fun DeviceConnectedListViewModel.publishFunctionList(functions: List<HistoryConnectDeviceEntity>?) {
    functionList.value = functions!!
}

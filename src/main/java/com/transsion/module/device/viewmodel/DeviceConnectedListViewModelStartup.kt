/*
 * Suspending startup hook on the view model; it only calls initData.
 */
package com.transsion.module.device.viewmodel

internal suspend fun DeviceConnectedListViewModel.startup() {
    initData()
}

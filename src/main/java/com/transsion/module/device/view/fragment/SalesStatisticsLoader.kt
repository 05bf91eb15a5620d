/*
 * Hands every sales statistics value to the handler, cancelling an unfinished earlier run when a
 * newer value arrives.
 */
package com.transsion.module.device.view.fragment

import kotlinx.coroutines.flow.collectLatest

suspend fun DeviceConnectedFragment.loadSalesStatistics() {
    deviceManager.getSaleStatisticInfoFlow().collectLatest(salesStatisticsHandler())
}

/*
 * Handles network callbacks. When a network becomes available and WholePlanManager has no current
 * plan, it fetches the remote plan for the current time. A lost network is only logged.
 */
package com.transsion.module.health.global

import android.net.ConnectivityManager
import android.net.Network
import com.transsion.common.utils.LogUtil

class WholePlanNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        LogUtil.verbose("WholePlanManager#registerDefaultNetworkCallback() network is available: $network")

        if (WholePlanManager.currentPlan() == null) {
            WholePlanManager.getRemotePlan(System.currentTimeMillis())
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        LogUtil.error("WholePlanManager#registerDefaultNetworkCallback() network is lost: $network")
    }
}

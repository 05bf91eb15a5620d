/*
 * Reports whether internet is reachable. It first requires the active network, or failing that
 * Wi-Fi, to be connected, then checks the active network's capabilities for INTERNET.
 */
package com.transsion.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {
    fun isNetworkValidated(context: Context): Boolean {
        val isConnected = context.applicationContext?.let {
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetworkInfo?.isConnected == true
        } ?: false
        // When the active network is not connected but Wi-Fi is, the check below still runs
        // against activeNetwork, not against the Wi-Fi network.
        if (!isConnected) {
            val isWifiConnected = context.applicationContext?.let {
                val connectivityManager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                networkInfo?.isConnected == true
            } ?: false

            if (!isWifiConnected) {
                return false
            }
        }

        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        LogUtil.debug("activeNetwork = ${connectivityManager.activeNetwork}, networkCapabilities = $capabilities")
        // Only NET_CAPABILITY_INTERNET is checked; null capabilities, as when there is no active
        // network, give false.
        val validated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        LogUtil.debug("validated=$validated")
        return validated
    }
}

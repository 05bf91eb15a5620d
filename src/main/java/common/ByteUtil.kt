package common

import android.content.Context
import android.net.wifi.WifiManager
import logging.LogConfig

object ByteUtil {
    private const val WAIT_STEPS = 50
    private const val STEP_MILLIS = 100L

    // Waits up to five seconds for Wi-Fi to be on; false when it stays off or LogConfig.appContext is unset
    @JvmStatic
    fun waitForWifiEnabled(): Boolean {
        val context = LogConfig.appContext ?: return false
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        repeat(WAIT_STEPS) {
            if (wifiManager.isWifiEnabled) return true
            Thread.sleep(STEP_MILLIS)
        }
        return wifiManager.isWifiEnabled
    }
}

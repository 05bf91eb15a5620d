package ble.dispatch

import android.util.Log
import logging.LogConfig

/** Logging of the Obrevo link, filtered by LogConfig.logLevel. */
object BleDataUtils {
    private const val TAG = "obrevoBLE"

    @JvmStatic
    fun logError(msg: String?) {
        if (LogConfig.logLevel >= 1) Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun logWarn(msg: String?) {
        if (LogConfig.logLevel >= 2) Log.w(TAG, msg.toString())
    }

    @JvmStatic
    fun logInfo(msg: String?) {
        if (LogConfig.logLevel >= 3) Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun logDebug(msg: String?) {
        if (LogConfig.logLevel >= 5) Log.d(TAG, msg.toString())
    }
}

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

    // The ADC samples of a light packet: little-endian 16-bit values from byte start on
    @JvmStatic
    fun parseAdcValues(start: Int, data: ByteArray): IntArray =
        IntArray((data.size - start) / 2) { i ->
            (data[start + 2 * i].toInt() and 0xFF) or ((data[start + 2 * i + 1].toInt() and 0xFF) shl 8)
        }
}

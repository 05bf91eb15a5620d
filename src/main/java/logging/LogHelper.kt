package logging

import android.util.Log
import com.transsion.common.utils.LogUtil

/** A prefix and a value logged as one message. */
object LogHelper {
    private const val TAG = "HealthLife"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun logText(prefix: String, text: String?, tag: String) {
        Log.d(tag, prefix + text)
    }

    @JvmStatic
    fun logWithValue(prefix: String, value: Int, tag: String) {
        Log.d(tag, prefix + value)
    }

    @JvmStatic
    fun logWithValue(prefix: String, value: Int, util: LogUtil) {
        util.debug(prefix + value)
    }

    @JvmStatic
    fun logWithFlag(prefix: String, flag: Boolean, util: LogUtil) {
        util.debug(prefix + flag)
    }

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, tag: String?, text: String, util: LogUtil) {
        util.debug(builder.append(tag).append(text).toString())
    }
}

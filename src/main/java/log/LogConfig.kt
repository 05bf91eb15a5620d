package log

import android.util.Log

/** Logging of the plugin method handlers. */
object LogConfig {
    private const val TAG = "PluginHandler"

    @JvmStatic
    fun log(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    // A handler's log level above 0 turns its logging on
    @JvmStatic
    fun isEnabled(level: Int): Boolean = level > 0
}

package logging

import android.util.Log

/** Debug logging of the widgets; a null tag logs under the default one. */
object StringFormatter {
    private const val DEFAULT_TAG = "widgetslib"

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }
}

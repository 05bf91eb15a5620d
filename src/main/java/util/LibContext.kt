package util

import android.content.Context
import props.SystemPropertyReader

/**
 * Settings the widget library reads from the system: the phone's OS style and dp sizes.
 */
object LibContext {

    /** True on HiOS ("hios" in ro.tranos.type), whose widgets take the HiOS style. */
    @JvmStatic
    val isHiOS: Boolean = "hios".equals(SystemPropertyReader.get("ro.tranos.type"), ignoreCase = true)

    /** Dimensions set in code for the library's attributes, by attribute id. */
    private val dimensions = HashMap<Int, Int>()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun setDimension(attr: Int, value: Int) {
        dimensions[attr] = value
    }
}

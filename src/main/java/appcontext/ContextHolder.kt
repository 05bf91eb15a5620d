package appcontext

import android.content.Context

/**
 * The application context, set when the device manager starts.
 */
object ContextHolder {
    var context: Context? = null
}

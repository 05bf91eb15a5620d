/*
 * Reads the current window's insets from the WindowManager service's current window metrics and
 * hands them, with null, to s0_2.i.
 */
package app.insets

import android.content.Context
import android.view.WindowManager
import app.animation2.s0_2

object WindowInsetsProvider {

    fun getWindowInsets(context: Context): s0_2 {
        return s0_2.i(
            null,
            context.getSystemService(WindowManager::class.java)
                .currentWindowMetrics
                .windowInsets
        )
    }
}

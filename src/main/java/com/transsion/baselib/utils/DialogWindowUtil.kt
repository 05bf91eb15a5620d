/*
 * Pins a PromptDialog's window to the screen bottom, raised by the system navigation bar height.
 * It acts only on API 30 and later, and only when the display-metrics height equals the current
 * window's bottom bound. The change waits for the decor view's first global layout and runs once.
 */
package com.transsion.baselib.utils

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.transsion.widgetslib.dialog.PromptDialog

object DialogWindowUtil {
    // On full-height displays, moves the dialog to the bottom, above the navigation bar
    @JvmStatic
    fun adjustBottomForNavBar(dialog: PromptDialog) {
        val manager: WindowManager =
            dialog.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // currentWindowMetrics needs API 30, so older devices keep the dialog's default position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (dialog.context.resources.displayMetrics.heightPixels
                == manager.currentWindowMetrics.bounds.bottom
            ) {
                dialog.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first stops later layout passes from applying the
                        // offset again.
                        dialog.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        dialog.window?.setGravity(Gravity.BOTTOM)
                        dialog.window?.attributes =
                            dialog.window?.attributes?.apply {
                                // The framework dimen is looked up by name, and with BOTTOM
                                // gravity the y value shifts the window up from the bottom edge.
                                val navigationBarHeight = dialog.context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                                y = dialog.context.resources.getDimensionPixelSize(navigationBarHeight)
                            }

                    }
                })
            }
        }
    }
}

/*
 * Keeps at most one toast from this helper on screen. Each call cancels the previous toast and
 * shows a replacement, and the work is posted to the main thread through a global coroutine.
 */
package com.transsion.baselib.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastUtil {

    var currentToast: Toast? = null

    /**
     * show toast forcibly
     */
    @JvmStatic
    fun showForceRes(context: Context, stringId: Int) {
        val string = context.getString(stringId)
        showForce(context, string)
    }

    /**
     * show toast forcibly
     */
    @JvmStatic
    fun showForce(context: Context, string: String) {
        // An empty string shows nothing and leaves any current toast visible.
        if (TextUtils.isEmpty(string)) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                currentToast?.cancel()
                // The toast is built with the application context, so the shared field never holds
                // the caller's context.
                currentToast = Toast.makeText(context.applicationContext, "", Toast.LENGTH_SHORT)
                currentToast?.setText(string)
                currentToast?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

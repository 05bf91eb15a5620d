/*
 * Sets up an activity's system bars. It makes the status bar transparent or translucent with
 * content drawn beneath it, switches the status bar icon colour to match dark mode, pads a view by
 * the status bar height, and makes the navigation bar transparent with content behind it. Each
 * method writes the window flags and systemUiVisibility directly; setTransparentStatusBar
 * overwrites the visibility flags, and the other methods add to them.
 */
package com.transsion.common.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.transsion.baselib.utils.BaseLibConfig

object StatusBarUtil {
    fun setTransparentStatusBar(
        activity: Activity,
        isDarkText: Boolean,
        isNeedTranslateColor: Boolean,
    ) {
        val window = activity.window

        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 处理状态栏背景
        if (isDarkText) {
            // Translucency is cleared so the window's status bar colour takes effect. The
            // assignment below replaces all visibility flags, including any earlier
            // light-status-bar bit.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (isNeedTranslateColor) {
                window.statusBarColor = Color.TRANSPARENT
            }

            // 内容延伸到状态栏下方
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Setting it to 0 clears every systemUiVisibility flag.
            window.decorView.systemUiVisibility = 0
        }
        val content = window.findViewById<View>(android.R.id.content) as ViewGroup
        val rootView = content.getChildAt(0)
        if (rootView != null) {
            // Turning off fitsSystemWindows on the first content child and asking for insets again
            // lets it extend under the bars.
            rootView.fitsSystemWindows = false
            ViewCompat.requestApplyInsets(rootView)
        }
    }


    //设置白色、黑色的statusbar，
    fun toggleStatusBarLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        // Light mode sets the light-status-bar bit so the icons turn dark; dark mode clears only
        // that bit and keeps the other flags.
        if (!activity.isDarkMode()) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }


    fun setStatusBarPadding(rootView: View) {
        val resources = rootView.context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 padding when the platform dimension is missing.
        val height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        BaseLibConfig.logInfo("BarHeight getStatusBarHeight :$height")
        rootView.setPaddingRelative(rootView.paddingStart, height, rootView.paddingEnd, rootView.paddingBottom)
        rootView.requestLayout()
    }

    fun setTransparentNavigationBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

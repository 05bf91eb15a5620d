/*
 * Ends the system splash screen. On first use the splash view is removed at once. Otherwise the
 * view and its icon fade out over 200 ms, and then SplashExitTask removes the view. Both paths
 * remove the view and clear the activity's exit listener.
 */
package com.transsion.healthlife.view

import android.view.ViewPropertyAnimator
import android.window.SplashScreen
import android.window.SplashScreenView
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class SplashExitListener(
    private val isFirstUse: Boolean,
    private val activity: WelcomeActivity
) : SplashScreen.OnExitAnimationListener {

    override fun onSplashScreenExit(splashScreenView: SplashScreenView) {
        LogUtil.info("WelcomeActivity onExitAnimationListener begin")
        if (isFirstUse) {
            splashScreenView.remove()
            activity.splashScreen.clearOnExitAnimationListener()
            LogUtil.info("WelcomeActivity onExitAnimationListener end1")
        } else {
            // The start action begins the icon fade alongside the view fade, and the end action
            // runs only after the 200 ms fade completes.
            splashScreenView.animate()
                .alpha(0f)
                .setDuration(200L)
                .withEndAction(
                    SplashExitTask(splashScreenView, activity)
                )
                .withStartAction(
                    IconAnimationTask(
                        Ref.ObjectRef<ViewPropertyAnimator?>().apply {
                            // This is null when the splash view has no icon, and then
                            // IconAnimationTask starts nothing.
                            element = splashScreenView.iconView?.animate()?.alpha(0f)
                                ?.setDuration(200L)
                        }
                    )
                ).start()
            LogUtil.info("WelcomeActivity onExitAnimationListener end3")
        }

    }
}

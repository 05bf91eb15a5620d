/*
 * Runs after the splash fade ends. It removes the splash view, unregisters the activity's exit
 * listener and then logs.
 */
package com.transsion.healthlife.view

import android.window.SplashScreenView
import com.transsion.common.utils.LogUtil

class SplashExitTask(
    private val splashScreenView: SplashScreenView,
    private val activity: WelcomeActivity
) : Runnable {

    override fun run() {
        splashScreenView.remove()
        activity.splashScreen.clearOnExitAnimationListener()
        LogUtil.info("WelcomeActivity onExitAnimationListener end2")
    }
}

/*
 * Acts as the entry screen and shows the guide or the splash layout, depending on whether the view
 * model reports first use. On first use it waits for a tap on the welcome card. Otherwise, once
 * resumed, it pauses 600 ms and jumpToMain waits for InitTasks.busyState to emit true, then starts
 * MainActivity with a fade and finishes. A copy that is not the task root finishes at once. The
 * activity is also kept in a soft reference in Utils.CacheHolder.
 */
package com.transsion.healthlife.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.transsion.common.global.InitTasks
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.healthlife.viewmodel.WelcomeViewModel
import com.transsion.spi.mine.Utils
import com.zaidothman.tecnowatch2.R
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import marker.ActivityMarker
import java.lang.ref.SoftReference

@ActivityMarker
class WelcomeActivity : BaseFoldActivity() {
    private val viewModel: WelcomeViewModel by viewModels()

    companion object {
        const val startupCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish stops a duplicate launch from observing the view model or
        // setting content.
        if (!isTaskRoot) {
            finish()
            return
        }
        StatusBarUtil.setTransparentStatusBar(this, true, true)
        StatusBarUtil.toggleStatusBarLightMode(this)
        window.navigationBarColor = getColor(R.color.app_welcome_bg)
        Utils.CacheHolder.softInstance = SoftReference(this)
        // Because setContentView runs inside the observer, each emission of firstUse rebuilds the
        // layout and launches another coroutine that waits for the resumed state.
        viewModel.firstUse.observe(this) { isFirstUse ->
            val layoutRes = if (isFirstUse) R.layout.activity_guide else R.layout.activity_splash
            setContentView(layoutRes)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                splashScreen.setOnExitAnimationListener(SplashExitListener(isFirstUse, this))
            }
            lifecycleScope.launchWhenResumed {
                LogUtil.warn("WelcomeActivity launchWhenResumed, fromPackage=${referrer?.host}")
                if (isFirstUse) {
                    findViewById<View>(R.id.cv_welcome)?.setOnClickListener(
                        NavigationClickListener(this@WelcomeActivity, 0)
                    )
                }else{
                    LogUtil.info("WelcomeActivity delay600 start")
                    delay(600)
                    LogUtil.info("WelcomeActivity delay600 end")
                    jumpToMain()
                }
            }
            viewModel.setAthenaEnable(intent?.sourceBounds)
        }
    }

    // Opens the main screen once the init state reports true
    private fun jumpToMain() {
        lifecycleScope.launch {
            val currentTimeMillis = System.currentTimeMillis()
            // Emissions of false are ignored, and each true starts MainActivity and calls finish.
            InitTasks.busyState.collectLatest {
                if (it) {
                    LogUtil.debug("wait cost ${System.currentTimeMillis() - currentTimeMillis}")
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    LogUtil.info("WelcomeActivity Build.VERSION.SDK_INT=${Build.VERSION.SDK_INT}")
                    // Up to API 33 the app's own fade animations are used; newer versions use the
                    // platform ones.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    } else {
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    finish()
                }
            }
        }
    }

}

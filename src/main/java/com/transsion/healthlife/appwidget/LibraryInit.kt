/*
 * Startup hook that stores the application as globalContext and, only on flip-screen devices,
 * prepares the widget.
 */
package com.transsion.healthlife.appwidget

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties
import com.transsion.spi.common.Initialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Read by the receiver, Navigation and OpenAppCard; reading it before LibraryInit.init or
 * HealthWidget.onUpdate sets it throws UninitializedPropertyAccessException.
 */
lateinit var globalContext: Context

class LibraryInit : Initialize {

    override fun init(application: Application) {
        globalContext = application
        if (TranSystemProperties.getBoolean("ro.os_flip_screen_support", false)) {
            HealthWidget.update()
            // Runs on the IO dispatcher without waiting for the default card set up just above.
            CoroutineScope(Dispatchers.IO).launch {
                RecommendViewManager.init()
            }
        }

    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        LogUtil.debug("onConfigurationChanged")
    }
}

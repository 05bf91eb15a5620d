/*
 * Sets up the sport module when the application starts. It stores the application globally, starts
 * SportCleanDataUtil's listener on a background coroutine, and registers a non-exported receiver
 * that copies log folders to the external cache when its broadcast arrives. Configuration changes
 * are re-emitted on configurationFlow for collectors elsewhere in the module.
 */
package com.transsion.module.sport.global

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.copyFile
import com.transsion.module.sport.utils.globalApplication
import com.transsion.spi.common.Initialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LibraryInitialize : Initialize {
    companion object {
        /**
         * This flow has no replay or buffer, so only collectors active at the moment of emit
         * receive a configuration, and emit suspends until each of them takes it.
         */
        val configurationFlow = MutableSharedFlow<Configuration>()
    }

    override fun init(application: Application) {
        globalApplication = application
        // startListen() runs here, and the block it returns is what launch executes.
        CoroutineScope(Dispatchers.Default).launch(block = SportCleanDataUtil.startListen())
        // Copies the gpslog and xlog folders from the files dir to the external cache dir
        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The copying runs on the IO dispatcher, so onReceive returns without waiting for
                // file work.
                CoroutineScope(Dispatchers.IO).launch {
                    with(application) {
                        val srcPth = filesDir?.absolutePath
                        val dirList = arrayOf("gpslog", "xlog")
                        val desPth = externalCacheDir?.absolutePath
                        // A failure on the first folder ends the loop, so xlog is not copied when
                        // gpslog fails. Either way the outcome is only logged.
                        kotlin.runCatching {
                            for (dir in dirList) {
                                copyFile("$srcPth/$dir", "$desPth/$dir")
                            }
                            LogUtil.debug("copyLogToCache success")
                        }.onFailure {
                            LogUtil.debug("copyLogToCache fail $it")
                        }
                    }
                }
            }
        }, IntentFilter("com.transsion.healthlife.sport.log") , Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        // The emit runs in its own coroutine, so this callback never waits for slow collectors.
        CoroutineScope(Dispatchers.Main).launch {
            configurationFlow.emit(newConfig)
        }
    }
}

/*
 * Registers the health Koin module at startup. It then watches a clean flag on the main thread,
 * and when the flag is true it asks the Flutter main channel to clear local menstrual data. It
 * suspends until that call reports a Boolean, which is logged.
 */
package com.transsion.module.health.global

import android.app.Application
import android.content.res.Configuration
import app.ApplicationHolder
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.flutter.ClearMenstrualLocalDataResult
import com.transsion.spi.common.Initialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.loadKoinModules

class GlobalInitialize : Initialize {

    override fun init(application: Application) {
        // Makes the HealthViewModel definition resolvable through Koin from this point on.
        loadKoinModules(healthModule)
        //监听是否需要清除本地数据
        CoroutineScope(Dispatchers.Main).launch {
            // collectLatest cancels the block still running for an older value when a new one
            // arrives, so a pending clear is dropped if the flag changes.
            SeltaLioUtil.needCleanFlow.collectLatest {
                ApiLogUtil.logWithFlag(
                    "HealthCleanDataUtil startListen needClean : ",
                    it,
                    LogUtil
                )
                // A false value is only logged.
                if (it) {
                    //清除本地经期数据
                    val clearMenstrualThreeElements: Boolean =
                        suspendCancellableCoroutine { continuation ->
                            val channel = FlutterUtil.getMainChannel(ApplicationHolder.sApplication)
                            // The coroutine stays suspended until the continuation handed to the
                            // result handler is resumed.
                            channel.invokeMethod(
                                "clear_menstrual_local_data",
                                "",
                                ClearMenstrualLocalDataResult(continuation)
                            )
                        }
                    ApiLogUtil.logWithFlag(
                        "HealthCleanDataUtil startListen clearMenstrualThreeElements ",
                        clearMenstrualThreeElements,
                        LogUtil
                    )
                }
            }
        }

    }

    /**
     * Only logs; no state changes on configuration updates.
     */
    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        LogUtil.info("GlobalInitialize onConfigurationChanged")
    }
}

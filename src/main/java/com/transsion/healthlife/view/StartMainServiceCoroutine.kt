/*
 * Starts MainService, and if that call throws, it logs the failure and tries once more after 200
 * ms.
 */
package com.transsion.healthlife.view

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.service.MainService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun MainActivity.startMainService() {
    // runCatching keeps an exception from startService from reaching the caller.
    val result = kotlin.runCatching {
        startService(Intent(this@startMainService, MainService::class.java))
    }
    if (result.exceptionOrNull() != null) {
        LogUtil.debug("startMainService failed ")
        // Retry once after a short delay.
        lifecycleScope.launch {
            // The retry runs in a separate lifecycle-scoped coroutine, so this function returns
            // without waiting for it.
            delay(200L)
            // If the retry fails too, the error is dropped and nothing is logged.
            kotlin.runCatching {
                startService(
                    Intent(
                        this@startMainService, MainService::class.java
                    )
                )
            }
        }
    }
}

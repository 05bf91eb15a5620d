/*
 * Asks Flutter over the main channel whether the watch is connected and suspends until
 * WatchConnectedResult resumes the continuation; only a true answer then loads the card status and
 * menstrual data.
 */
package com.transsion.module.health.viewmodel

import android.app.Application
import com.transsion.common.flutter.FlutterUtil
import com.transsion.module.health.flutter.WatchConnectedResult
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WatchConnectedCheck(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke() {
        val isConnect = suspendCancellableCoroutine<Boolean> {
            FlutterUtil.getMainChannel(context = model.getApplication<Application>()).invokeMethod(
                "watch_connected",
                "",
                WatchConnectedResult(it)
            )
        }
        // A false answer skips both loads.
        if (!isConnect) return
        model.getMenstrualCardStatus()
        model.getMenstrualData()
    }
}

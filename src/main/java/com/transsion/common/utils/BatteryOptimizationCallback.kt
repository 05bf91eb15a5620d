/*
 * Resumes the waiting coroutine with whether the app is now exempt from battery optimizations once
 * the settings screen returns, by asking the power manager rather than reading the activity
 * result.
 */
package com.transsion.common.utils

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.CancellableContinuation

/**
 *选择结果回调
 */
class BatteryOptimizationCallback<O>(
    private val continuation: CancellableContinuation<Boolean>
) : ActivityResultCallback<ActivityResult> {

    private val action = android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS

    override fun onActivityResult(result: ActivityResult) {
        // The check skips a continuation that was already cancelled or resumed.
        if (continuation.isActive) {
            val isIgnoring = if (action == android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                BatteryOptimizationUtils.isIgnoringBatteryOptimizations() else
                false
            continuation.resumeWith(Result.success(isIgnoring))
        }
    }
}

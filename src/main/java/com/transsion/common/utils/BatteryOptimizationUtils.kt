/*
 * Asks the system to exempt the app from battery optimizations from a RunAppBgActivity and
 * suspends until the settings screen returns, then yields the state that
 * BatteryOptimizationCallback reads through isIgnoringBatteryOptimizations. Each request registers
 * its own launcher on the activity's result registry and unregisters it when the activity's
 * lifecycle scope is cancelled.
 */
package com.transsion.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ApplicationHolder
import com.transsion.common.view.activity.RunAppBgActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger

object BatteryOptimizationUtils {
    val xiaomiBrands = listOf("Xiaomi", "Redmi", "POCO")

    /**
     * Supplies the number that keeps each registry key distinct, for example
     * requestSettingPermission#1 and then #2.
     */
    private val requestKeyCounter = AtomicInteger()

    val batteryOptimizationBrands =
        listOf("Xiaomi", "Redmi", "POCO", "Huawei", "vivo", "Samsung", "realme")

    /**
     * Reads the exemption state for the application's own package from PowerManager, without
     * needing an activity.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = ApplicationHolder.sApplication.getSystemService(
            Context.POWER_SERVICE
        ) as PowerManager
        val isIgnoring = powerManager.isIgnoringBatteryOptimizations(
            ApplicationHolder.sApplication.packageName
        )
        LogUtil.debug("isIgnoring:$isIgnoring")
        return isIgnoring
    }

    @SuppressLint("BatteryLife")
    suspend fun RunAppBgActivity.requestIgnoreBatteryOptimization() = suspendCancellableCoroutine<Boolean> { continuation ->
        val action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        val intent = Intent(
            action,
            Uri.parse("package:${packageName}")
        )
        // Registering on the registry directly, not through registerForActivityResult, is allowed
        // after onCreate, but the launcher must then be unregistered by hand. Every call uses
        // its own key.
        val activityResultLauncher: ActivityResultLauncher<Intent> =
            activityResultRegistry.register(
                "requestSettingPermission#${requestKeyCounter.incrementAndGet()}",
                ActivityResultContracts.StartActivityForResult(),
                BatteryOptimizationCallback<ActivityResult>(continuation)
            )
        // This coroutine suspends until cancelled, so its finally block runs only when
        // lifecycleScope is cancelled and the launcher stays registered until the activity is
        // destroyed, even after the result has arrived.
        lifecycleScope.launch(Dispatchers.Main) {
            // 页面销毁时注销结果回调
            try {
                awaitCancellation()
            } finally {
                activityResultLauncher.unregister()
            }
        }
        // Launched last, so the callback and the cleanup are in place before the settings screen
        // can return.
        activityResultLauncher.launch(intent)
    }
}

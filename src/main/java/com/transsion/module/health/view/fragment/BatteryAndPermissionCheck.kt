/*
 * Decides which startup checks to run when the health screen is shown. Unless the user is
 * returning from a debug activity and the background-process dialog has not been shown, it reads
 * the OS type property and runs the battery-optimization check only on devices that match none of
 * the listed types. Whenever the fragment is started, it then requests the activity permission.
 */
package com.transsion.module.health.view.fragment

import android.content.Context

import com.transsion.common.utils.BatteryOptimizationUtils
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties


import app.text.TextLogHelper

fun HealthFragment.checkBatteryAndPermission(isBackFromDebugAct : Boolean, context: Context) {
    if (!isBackFromDebugAct) {
        if (!isShowBgProcessDialog) {
            val systemType = TranSystemProperties.get("ro.tranos.type").toString()
            TextLogHelper.logConcat("ToolsUtil, isTranOsType() systemType: ", systemType, LogUtil)
            val tranOsTypes = arrayOf("hios", "xos", "itel")
            var isTranOsType = false
            // Each entry is a case-sensitive substring test, so "hios" matches any type string
            // containing it; the loop does not stop early, but once the flag is set it stays true.
            for (type in tranOsTypes) {
                if (systemType.contains(type, false)) {
                    isTranOsType = true
                }
            }
            if (!isTranOsType) {
                // Runs only when no entry matched; its return value is not used here.
                BatteryOptimizationUtils.isIgnoringBatteryOptimizations()
            }
        }
    }
    // This runs apart from the checks above, so it also happens when returning from the debug
    // activity.
    if (isStarted) {
        requestActivityPermission(context)
    }
}

/*
 * On any broadcast it receives, it logs the action with a timestamp and sends an explicit
 * HEALTH_ACTION broadcast to HealthReceiver in this package. It then asks WholePlanManager for the
 * remote plan at the current time.
 */
package com.transsion.healthlife.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.text.TextLogHelper
import com.transsion.common.global.Contants
import com.transsion.module.health.global.WholePlanManager
import com.elvishew.xlog.XLog

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        "BootReceiver intent:${intent.action}".apply {
            "${TextLogHelper.formatNow(Contants.dateTimeFormat)}  $this".apply {
                XLog.log(4, this)
            }
            // setPackage and the explicit component together keep this broadcast inside the app.
            Intent("com.transsion.common.HEALTH_ACTION").setPackage(context.packageName).apply {
                component = ComponentName(context, HealthReceiver::class.java)
                context.sendBroadcast(this)
            }
        }

        val currentTimeMillis = System.currentTimeMillis()
        WholePlanManager.getRemotePlan(currentTimeMillis)
    }
}

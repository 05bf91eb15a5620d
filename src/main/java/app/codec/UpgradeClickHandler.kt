/*
 * Handles a dialog's upgrade-now action: closes the dialog, records a tracking event when an app
 * id is set, then opens this app's Google Play details page through a VIEW intent built from the
 * package name.
 */
package app.codec

import analytics.event.TrackEvent
import athena.AthenaConfig
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ActionCallback

class UpgradeClickHandler(@JvmField val context: Context) : ActionCallback {

    override fun onAction(dialog: AlertDialog) {
        val context = this.context
        dialog.dismiss()
        BaseLibConfig.logInfo("health_upgrade_pop_ups_upgrade_now_cl" + "sendAthenaData:")
        val trackValue = AthenaConfig.appId
        // Without an app id the event is skipped, but the store page still opens.
        if (trackValue != null) {
            val intValue = trackValue.toInt()
            TrackEvent("health_upgrade_pop_ups_upgrade_now_cl", intValue).submit()
        }
        try {
            context.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // If no activity can open the link, the error is logged and nothing else happens.
            LogUtil.error("google play activity not found ")
        }
    }
}

/*
 * Handles the "update" button of the update dialog. It closes the dialog held in UpdateUtil, sends
 * a wl_update_cl event with button=update when an Athena app id is set, and then opens this app's
 * Play Store page.
 */
package com.transsion.baselib.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import app.device.AppHelpers
import app.text.TextLogHelper

class UpdateClickListener(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        UpdateUtil.updateDialog?.dismiss()
        UpdateUtil.updateDialog = null
        val bundle = AppHelpers.createStringBundle(
            "button",
            "update"
        )
        BaseLibConfig.logger.logInfo("sendAthenaData:wl_update_cl")
        val athenaId = AthenaConfig.appId
        if (athenaId != null) {
            TextLogHelper.sendBundleMessage("wl_update_cl", athenaId.toInt(), bundle)
        }
        try {
            // The link is built from context.packageName, so it always points at the running app.
            // If no activity can open the link, the error is logged and the click ends without
            // further action.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Log.e(BaseLibConfig.logger.tag, "google play activity not found ")
        }
    }
}

/*
 * Handles the "later" button of the update dialog: it closes the dialog held in UpdateUtil and
 * sends a wl_update_cl event with button=later. It then either ends every task of the app or,
 * unless keepRunning is set, records that the dialog was shown for latest_version. finishAllTasks
 * is checked first, so it wins over keepRunning.
 */
package com.transsion.baselib.update

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import app.device.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.text.TextLogHelper

class LaterClickListener(
    private val context: Context,
    private val versionInfo: Android,
    private val finishAllTasks: Boolean,
    private val keepRunning: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Dismisses the shared UpdateUtil.updateDialog rather than the passed dialogInterface, and
        // clears the reference.
        UpdateUtil.updateDialog?.dismiss()
        UpdateUtil.updateDialog = null
        val bundle = AppHelpers.createStringBundle(
            "button",
            "later"
        )

        BaseLibConfig.logger.logInfo("sendAthenaData:wl_update_cl")
        val athenaId = AthenaConfig.appId
        // The event is sent only when an Athena app id is set.
        if (athenaId != null) {
            TextLogHelper.sendBundleMessage("wl_update_cl", athenaId.toInt(), bundle)
        }
        if (finishAllTasks) {
            val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tasks = am.appTasks
            for (task in tasks) {
                task.finishAndRemoveTask()
            }
        } else {
            if (!keepRunning) {
                // Runs off the main thread and is not tied to any lifecycle, so the record may
                // finish after the dialog is gone.
                CoroutineScope(Dispatchers.Default).launch {
                    UpdateUtil.recordUpdateDialogShown(context, versionInfo.latest_version)
                }
            }
        }
    }
}

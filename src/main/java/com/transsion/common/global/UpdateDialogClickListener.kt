/*
 * Handles the action button of an update dialog and always dismisses the dialog afterwards. With
 * finishTasks set, every task of the app is closed. Otherwise a remind-later analytics event is
 * sent, and unless skipUpdate is set, createUpdateDialogOnClick runs on a background coroutine.
 */
package com.transsion.common.global

import analytics.event.TrackEvent
import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import athena.AthenaConfig
import com.transsion.baselib.update.Android
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.view.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateDialogClickListener(
    private val context: Context,
    private val update: Android,
    private val finishTasks: Boolean,
    private val skipUpdate: Boolean
) : ActionCallback {
    override fun onAction(dialog: AlertDialog) {

        if (finishTasks) {
            // Forced update: close every task of the app
            val appContext = context.applicationContext
            val activityManager =
                appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTasks = activityManager.appTasks
            for (task: ActivityManager.AppTask in appTasks) {
                task.finishAndRemoveTask()
            }
        } else {
            BaseLibConfig.debug("health_upgrade_pop_ups_remind_later_cl" + "sendAthenaData:")
            // The tracking event is submitted only when an Athena app id is configured; with a
            // null id, only the debug line is logged.
            AthenaConfig.appId?.let {
                TrackEvent("health_upgrade_pop_ups_remind_later_cl", it).submit()
            }
            if (!skipUpdate) {
                // The coroutine is only launched here, so it may still be running after the dialog
                // is dismissed below.
                CoroutineScope(Dispatchers.Default).launch {
                    createUpdateDialogOnClick(
                        context, update
                    )
                }
            }
        }
        // Dismissing runs in both branches, after the tasks are finished or the background work
        // has started.
        dialog.dismiss()
    }
}

/*
 * Handles a user cancelling an update dialog. The dialog must be shown from an AppCompatActivity.
 * With finishTasks set, every task of the app is finished and removed. Otherwise, unless
 * skipUpdate is set, cancelUpdateDialog runs on a background coroutine.
 */
package com.transsion.common.global

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.transsion.baselib.update.Android
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdateDialogCancelListener(
    private val context: Context,
    private val update: Android,
    private val finishTasks: Boolean,
    private val skipUpdate: Boolean
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // The cast throws ClassCastException if the context is not an AppCompatActivity.
        with(context as AppCompatActivity) {
            if (finishTasks) {
                // Forced update: close every task of the app
                val appContext = this.applicationContext
                val activityManager =
                    appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appTasks = activityManager.appTasks
                for (task: ActivityManager.AppTask in appTasks) {
                    task.finishAndRemoveTask()
                }
            } else {
                // When finishTasks is false and skipUpdate is true, cancelling does nothing.
                if (!skipUpdate) {
                    // A fresh scope on the Default dispatcher is not tied to the activity, so the
                    // work can outlive it.
                    CoroutineScope(Dispatchers.Default).launch {
                        cancelUpdateDialog(
                            context,
                            update
                        )
                    }
                }
            }
        }
    }
}

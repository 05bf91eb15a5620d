/*
 * Checks whether this app holds notification listener access and, if not, prompts the user with a
 * dialog that leads to the system settings screen. The check reads the secure setting directly.
 * The prompt builds on that check and reports the state found before the dialog, not what the user
 * later chooses.
 */
package com.transsion.module.device.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.view.activity.AppMesActivity

object NotificationUtil {
    fun isNotificationListenerEnabled(context: Context): Boolean {
        val pkgName = context.packageName
        val flat =
            Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        // The setting holds flattened component names joined by colons. A null or empty value
        // means no listener is enabled, so the method returns false. Entries that fail to parse
        // are skipped, and a match on the package alone is enough.
        if (!TextUtils.isEmpty(flat)) {
            val names = flat.split(":").toTypedArray()
            for (i in names.indices) {
                val cn = ComponentName.unflattenFromString(names[i])
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.packageName)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun requestNotificationListenerAccess(activity: AppCompatActivity, method: () -> Unit): Boolean {
        val hasPermission = isNotificationListenerEnabled(activity.applicationContext)
        // No dialog appears when access is already granted, or when ActivityUtil reports that a
        // permission dialog is already showing.
        if (hasPermission.not() && !ActivityUtil.isPermissionDialogShowing(activity)) {
            CurrencyDialog().apply {
                mDialogBean = DialogBean().apply {
                    mMessage =
                        activity.applicationContext.getString(R.string.device_notification_permission_modified)
                    mPositiveButtonText =
                        activity.applicationContext.getString(R.string.device_turn_on)
                    mPositiveOnClickListener = object : ActionCallback {
                        override fun onAction(alertDialog: AlertDialog) {
                            // The caller's callback runs before the settings screen opens. If
                            // starting the screen throws, the error is only logged and the dialog
                            // still closes.
                            method()
                            try {
                                activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                            } catch (e: Exception) {
                                LogUtil.warn("NotificationUtil#openNotificationListenSettings(), ${e.message}")
                            }
                            alertDialog.dismiss()
                        }
                    }
                    mNegativeButtonText =
                        activity.applicationContext.getString(R.string.common_cancel)
                    mNegativeOnClickListener = object : ActionCallback {
                        override fun onAction(alertDialog: AlertDialog) {
                            alertDialog.dismiss()
                        }
                    }
                }
            }.showDialog(activity.supportFragmentManager, "login_dialog", false)
        }
        // Returns the state read above, so a false result stays false even if the user then grants
        // access.
        return hasPermission
    }

    /**
     * Shows the prompt with a no-op callback and ignores the returned state.
     */
    fun notificationDialog(activity: AppMesActivity) {
        requestNotificationListenerAccess(activity) {
        }
    }
}

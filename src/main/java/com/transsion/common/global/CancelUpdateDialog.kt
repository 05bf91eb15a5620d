/*
 * When the update dialog is cancelled, records through UpdateUtil, using the application context,
 * that the dialog for android.latest_version has been shown.
 */
package com.transsion.common.global

import androidx.appcompat.app.AppCompatActivity
import com.transsion.baselib.update.Android
import com.transsion.baselib.update.UpdateUtil

/**
 * 升级对话框取消状态处理
 */
internal suspend fun UpdateDialogCancelListener.cancelUpdateDialog(context: AppCompatActivity, android: Android) {
    UpdateUtil.recordUpdateDialogShown(context.applicationContext, android.latest_version)
}

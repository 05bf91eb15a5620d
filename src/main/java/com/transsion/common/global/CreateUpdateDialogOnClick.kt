/*
 * When a button on the update dialog is clicked, records through UpdateUtil, using the application
 * context, that the dialog for android.latest_version has been shown.
 */
package com.transsion.common.global

import android.content.Context
import com.transsion.baselib.update.Android
import com.transsion.baselib.update.UpdateUtil

/**
 * 升级对话框被点击状态处理
 */
internal suspend fun UpdateDialogClickListener.createUpdateDialogOnClick(context: Context, android: Android) {
    UpdateUtil.recordUpdateDialogShown(context.applicationContext, android.latest_version)
}

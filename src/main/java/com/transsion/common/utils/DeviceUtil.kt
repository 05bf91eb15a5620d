/*
 * Device helpers that check whether the app's process is in the foreground, compare the app's own
 * versionName against a required dotted version, and open the camera screen.
 * showCameraNotification uses isAppForeground to choose a path: on Android 10 or later with the
 * app in the background it posts a high-importance notification whose tap opens the camera
 * activity, and otherwise it starts the camera screen directly.
 */
package com.transsion.common.utils

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.transsion.common.R

object DeviceUtil {
    /**
     * Looks for a process named like the package with foreground importance; a process with that
     * name at a lower importance does not count.
     */
    fun isAppForeground(application: Application): Boolean {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        for (appProcess in runningAppProcesses) {
            if (appProcess.processName == application.packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                LogUtil.verbose("DeviceUtil, app is foreground")
                return true
            }
        }
        LogUtil.verbose("DeviceUtil, app is not foreground")
        return false
    }

    /**
     * supportVersion version which device support
     */
    @Suppress("SwallowedException")
    fun isVersionSupported(context: Context, supportVersion: String): Boolean {
        LogUtil.debug("DeviceUtil, supportVersion: $supportVersion")
        // A requirement that is empty, has no dot or does not have four parts counts as supported,
        // so a blank value skips the check.
        if (TextUtils.isEmpty(supportVersion)) {
            return true
        }
        if (!supportVersion.contains(".")) {
            return true
        }
        val supportVersionArray = supportVersion.split(".")
        if (supportVersionArray.size != 4) {
            return true
        }
        val currentVersion =
            context.applicationContext.packageManager.getPackageInfo(
                context.applicationContext.packageName,
                0
            ).versionName
        val currentVersionArray = currentVersion.split(".")
        LogUtil.debug("DeviceUtil, currentVersionArray: $currentVersionArray")
        val currentVersionList = currentVersionArray.toList()
        val supportVersionList = supportVersionArray.toList()

        // 2 表示无法比较（长度不一致或解析失败）
        var compare = 2
        // Versions with a different number of parts cannot be compared and leave compare at 2.
        if (currentVersionList.size == supportVersionList.size) {
            // A non-numeric current part throws from toInt, runCatching swallows the exception,
            // and compare stays at 2.
            runCatching {
                currentVersionList.forEachIndexed { index, s ->
                    if (index == 2) {
                        return@forEachIndexed
                    }

                    val supportPart = supportVersionList[index].toIntOrNull() ?: return@forEachIndexed
                    when {
                        s.toInt() < supportPart -> {
                            compare = -1
                            return@runCatching
                        }

                        s.toInt() > supportPart -> {
                            compare = 1
                            return@runCatching
                        }

                        else -> Unit

                    }
                }
                compare = 0
            }
        }
        LogUtil.debug("DeviceUtil, result: $compare")
        // Only a strictly lower version (-1) is rejected; 0, 1 and 2 all pass.
        return compare != -1
    }

    fun showCameraNotification(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAppForeground(application)) {
            val name = application.getString(R.string.app_name)
            // 配置通知渠道
            val channel = NotificationChannel(
                "health_device_camera",
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating the channel again with the same ID on later calls does not add a second
            // channel.
            manager.createNotificationChannel(channel)
            LogUtil.verbose("DeviceUtil, create notification channel")
            val intent = Intent()
            intent.setClassName(
                application.packageName,
                "com.transsion.module.device.view.activity.CameraActivity"
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val content =
                application.getString(R.string.health_take_picture_hint)
            // The builder uses the same channel ID that was created above.
            val builder = application.createNotificationBuilder("health_device_camera")
            builder.setContentTitle(name)
            builder.setContentText(content)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(content)
            builder.setStyle(style)
            builder.setTicker(name)
            // Request code 100 with an equal intent makes repeated calls reuse one PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(
                application,
                100,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            ))
            // 发送通知
            val notification: Notification = builder.build()
            // The fixed ID 4353 replaces any earlier camera notification instead of adding
            // another.
            NotificationManagerCompat.from(application)
                .notify(4353, notification)
        } else {
            val intent = Intent("com.transsion.healthlife.device.CAMERA")
            // CLEAR_TOP brings an existing camera activity forward instead of stacking another.
            // NEW_TASK is needed to start an activity from an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(application.packageName)
            application.startActivity(intent)
        }
    }
}

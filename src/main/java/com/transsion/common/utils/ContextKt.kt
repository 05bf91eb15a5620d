/*
 * Extension helpers on Context, Activity, ViewModel, views, dialog fragments and continuations
 * that read resources, permissions and screen configuration, build notifications and bitmaps, open
 * settings and share screens, and show dialogs. Most stand alone, but a few call each other:
 * hasPermissions delegates to hasAllPermissions, hasBackgroundLocationPermission to hasPermission,
 * isTablet to getWidthDp, and setSystemBarsLightMode to isDarkMode. Every launcher adds
 * FLAG_ACTIVITY_NEW_TASK when the receiver is not an Activity, because starting an activity from a
 * non-Activity context requires a new task.
 */
@file:JvmName("ContextKt")

package com.transsion.common.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import com.transsion.common.R
import com.transsion.common.global.Contants
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elvishew.xlog.XLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Date
import kotlin.coroutines.resume
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.setSystemBarsLightMode() {
    // Below API 35 the bars are left untouched; from 35 on, the icon style follows the current
    // night mode.
    if (Build.VERSION.SDK_INT < 35) {
        return
    }
    val window = window
    window.decorView
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    // Light appearance asks for dark bar icons, so it is switched on whenever the configuration is
    // not in night mode.
    val isLightMode = !this.isDarkMode()
    windowInsetsController.isAppearanceLightStatusBars = isLightMode
    windowInsetsController.isAppearanceLightNavigationBars = isLightMode
}

/**
 * 需要repeatOnLifecycle 添加生命周期监听
 *  lifecycleScope.launch {
 *       repeatOnLifecycle(Lifecycle.State.STARTED) {
 *             view.debounceClickFlow().filter {
 *
 *             }.collect {
 *
 *             }
 *       }
 *  }
 */
fun ImageView.debounceClickFlow(debounceTime: Long = 500L): Flow<View> = callbackFlow {
    // The last-click time starts at collection time rather than zero, so a click within
    // debounceTime of the start is also dropped. With 500, clicks at 600 and 900 ms emit only the
    // first, because 900 − 600 < 500.
    var lastClickTime = SystemClock.elapsedRealtime()
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime >= debounceTime) {
            lastClickTime = currentTime
            // trySend does not suspend inside the click listener; a value the channel cannot take
            // is dropped rather than blocking the UI thread.
            trySend(it)
        }
    }
    // Runs when the collector is cancelled and detaches the listener from the view.
    awaitClose {
        setOnClickListener(null)
    }
}

fun Context.createBitmapFromDrawable(drawableResId: Int): Bitmap {
    // Throws if the id has no drawable. The bitmap takes the drawable's intrinsic size, which must
    // be positive, or createBitmap throws.
    val drawable = ContextCompat.getDrawable(this, drawableResId)!!
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun Context.createNotificationBuilder(
    channelId: String,
    autoCancel: Boolean = true,
    isOngoing: Boolean = false,
    silent: Boolean = false,
    style: NotificationCompat.Style = NotificationCompat.DecoratedCustomViewStyle()
): NotificationCompat.Builder {
    val builder = NotificationCompat.Builder(this, channelId)
    builder.setStyle(style)
    builder.setSmallIcon(R.drawable.ic_healthlife_statusbar_icon)
    builder.setOngoing(isOngoing)
    builder.setAutoCancel(autoCancel)
    // Only the first post of a notification alerts; later updates to it change the content without
    // sound or vibration.
    builder.setOnlyAlertOnce(true)
    builder.setSilent(silent)
    return builder
}

fun Context.getStringByName(name: String): String {
    return try {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so an unknown
        // name yields an empty string.
        applicationContext.resources.getIdentifier(name, "string", applicationContext.packageName)
            .let { getString(it) }
    } catch (e: Throwable) {
        ""
    }
}

fun AndroidViewModel.getStringByName(name: String): String {
    val application = getApplication<Application>()
    return try {
        // Same lookup as the Context version, but resolved against the ViewModel's Application.
        getString(
            application.resources.getIdentifier(
                name, "string", application.packageName
            )
        )
    } catch (e: Throwable) {
        ""
    }
}

fun AndroidViewModel.getString(@StringRes resId: Int): String{
    return getApplication<Application>().getString(resId)
}

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.data = Uri.fromParts("package", packageName, null)
    // Starts only when some activity resolves the intent, so a device without this screen does
    // nothing instead of throwing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun Context.shareBitmap(bitmap: Bitmap, title: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.action = Intent.ACTION_SEND
    intent.type = "image/*"
    val path: String? = getExternalFilesDir("Picture/")?.absolutePath
    val file = File(path)
    // The list is taken before the new file exists, so the background deletes of old share images
    // cannot remove the image being shared now.
    val files: Array<File>? = file.listFiles()
    if (files != null) {
        // 清理之前生成的分享图片
        for (shareFile in files) {
            if (shareFile.name.endsWith(".jpg") && shareFile.name.contains("share")) {
                CoroutineScope(Dispatchers.Default).launch {
                    LogUtil.debug("clear ... $shareFile")
                    runCatching { shareFile.delete() }
                }
            }
        }
    }
    val packName: String = packageName
    // The timestamped name matches the cleanup filter above, so the next share deletes this file.
    val fileName = "share_${System.currentTimeMillis()}.jpg"
    val shareImage: String = path + "/" + fileName
    val shareFile = File(shareImage)
    val bos = BufferedOutputStream(FileOutputStream(shareFile))
    try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
    } catch (e: IOException) {
        LogUtil.error("saveBitmapFile# ${e.message}")
    } finally {
        // The stream is flushed and closed in finally even when compression throws.
        bos.flush()
        bos.close()
    }
    // The caller's bitmap is recycled here and must not be used after this call.
    bitmap.recycle()
    //分享设置
    intent.putExtra(
        Intent.EXTRA_STREAM,
        FileProvider.getUriForFile(this, packName, shareFile)
    )
    val createChooser = Intent.createChooser(intent, title)
    if (this !is Activity) {
        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(createChooser)
}

fun Context.hasAllPermissions(permission: Array<String>): Boolean {
    var hasAllPermission = true
    for (per in permission) {
        // Stops at the first permission not granted; an empty array returns true.
        hasAllPermission = ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED
        if (!hasAllPermission) {
            return false
        }
    }
    return hasAllPermission
}

fun Context.hasBackgroundLocationPermission(): Boolean {
        // Background location require api level above 28
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
}

fun Context.hasOnePermission(vararg permission: String): Boolean {
    var hasAllPermission = false
    for (per in permission) {
        // Returns true at the first granted permission and logs each check; with no arguments the
        // result is false.
        hasAllPermission = ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED
        LogUtil.debug("hasOnePermission $per= $hasAllPermission")
        if(hasAllPermission){
            break
        }
    }
    return hasAllPermission
}

fun Context.hasPermissions(vararg permissions: String): Boolean = hasAllPermissions(arrayOf(*permissions))

fun Context.hasPermission(permission: String):Boolean{
    return  ContextCompat.checkSelfPermission(this,permission) == PackageManager.PERMISSION_GRANTED
}

fun Context.isDarkMode(): Boolean {
    return resources != null &&
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun Context.isTablet(): Boolean {
    // 竖屏取宽度、横屏取高度（dp），超过 600 视为大屏
    val shortSideDp = if (resources == null || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        getWidthDp()
    } else {
        resources.displayMetrics.heightPixels / resources.displayMetrics.density
    }
    return shortSideDp > 600f
}

/**
 * A foldable with its inner screen open: the device has a hinge sensor and the screen's short side
 * is at least 600dp.
 */
fun Context.isFoldScreen(): Boolean {
    // smallestScreenWidthDp does not change with rotation, unlike the width and height used by
    // isTablet.
    return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE) &&
        resources.configuration.smallestScreenWidthDp >= 600
}

/** A device that the system marks as low on memory; its map covers stay up longer. */
fun isLowEndDevice(context: Context): Boolean =
    (context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).isLowRamDevice

fun Context.openLocationSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    startActivity(intent)
}

fun CancellableContinuation<Any?>.resumeWithValue(value: Serializable) {
    // The isCompleted guard avoids resuming twice, which would throw.
    if (!isCompleted) {
        resume(value)
        cancel(null)
    }
}

fun DialogFragment.showDialog(fragmentManager: FragmentManager, tag: String, allowStateLoss: Boolean) {
    // Locks on the dialog instance so concurrent calls for the same dialog cannot both add it.
    synchronized(this@showDialog) {
        val message = "fragmentManager=${Thread.currentThread()}"
        val log: String =
            "${Contants.dateTimeFormat.format(Date())}  $message"
        XLog.log(Log.DEBUG, log)
        val existFragment = fragmentManager.findFragmentByTag(tag)
        val fragmentTransaction = fragmentManager.beginTransaction()
        // With no DialogFragment under the tag, the dialog is added only when the manager's state
        // is not saved and the dialog is not already added.
        if (existFragment == null || existFragment !is DialogFragment) {
            if (fragmentManager.isStateSaved) {
                LogUtil.debug("fragmentManager.isStateSaved true")
                return
            }
            if (!isAdded) {
                fragmentTransaction.add(0, this@showDialog, tag)
                fragmentTransaction.commitAllowingStateLoss()
            }
        } else {
            LogUtil.debug("fragmentManager exits")
            // A different DialogFragment under the tag is replaced only when allowStateLoss is
            // true; the same instance, or allowStateLoss false, leaves things unchanged.
            if (allowStateLoss && this@showDialog != existFragment) {
                fragmentTransaction.remove(existFragment)
                // Container id 0 adds the fragment without a view container, since a dialog
                // fragment shows its own window.
                fragmentTransaction.add(0, this, tag)
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
    }
}

fun Context.getWidthDp(): Float {
    // Example: 1440 px at density 3.5 is about 411.4 dp.
    return resources.displayMetrics.widthPixels  / resources.displayMetrics.density
}

/*
 * Keeps a weak reference to a top activity, builds an intent that relaunches the app's own
 * launcher entry, and checks whether the foreground task belongs to the permission-controller
 * package. Weak references let activities be garbage-collected even while this object still points
 * at them.
 */
package com.transsion.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

object ActivityUtil {

    /**
     * Weak so that holding it does not keep a destroyed activity alive; get() yields null once the
     * activity is collected or if nothing was ever stored.
     */
    var topActivityRef: WeakReference<Activity>? = null

    fun getTopActivity(): Activity? {
        val top = topActivityRef?.get()
        return top
    }

    fun createLaunchIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags =
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // activity context keeps only the reset flag.
            if (context !is Activity) {
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Null when the package has no launcher activity, leaving the intent without a
            // component.
            component = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())?.component
        }
        return intent
    }


    val activities = ArrayList<WeakReference<Activity>>()

    fun isPermissionDialogShowing(context: Context?): Boolean {
        val am = context?.getSystemService(ActivityManager::class.java)
        // Reads only the most recent task; a null anywhere in the chain gives a null package and a
        // false result.
        val current = am?.getRunningTasks(1)?.getOrNull(0)?.topActivity?.packageName

        val isPerssionDialog = "com.google.android.permissioncontroller" == current
        LogUtil.debug("isPerssionDialogShow: current=$current, isPermissionDialog=$isPerssionDialog")

        return isPerssionDialog
    }
}

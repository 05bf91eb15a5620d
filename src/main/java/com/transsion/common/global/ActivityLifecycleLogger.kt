/*
 * Logs every activity lifecycle callback and keeps ActivityUtil's shared activity list and
 * top-activity reference up to date. Created activities are appended to the list and destroyed
 * ones are removed. A resumed activity becomes the top reference, and a pause clears it. Crop
 * screens on non-tablet devices are locked to portrait.
 */
package com.transsion.common.global

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isTablet
import com.yalantis.ucrop.UCropActivity
import java.lang.ref.WeakReference

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        LogUtil.debug("ActivityLife#" + " onActivityCreated $activity")
        if (activity is UCropActivity) {
            // Only phones are locked to portrait; on tablets the crop screen keeps its declared or
            // sensor orientation.
            if (!activity.isTablet()) {
                (activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        val topActivity = ActivityUtil.topActivityRef
        // The list holds weak references so it never keeps a finished activity alive, and it is in
        // creation order, so the newest entry is last.
        ActivityUtil.activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtil.debug("ActivityLife#" + " onActivityDestroyed $activity")
        // Drop the destroyed activity's entry, searching from the top
        for (i in ActivityUtil.activities.indices.reversed()) {
            val ac = ActivityUtil.activities[i].get()
            val isRemove = ac == activity
            if (isRemove) {
                ActivityUtil.activities.removeAt(i)
                break
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.debug("onActivityPaused $activity")
        // Between one activity's pause and the next one's resume, topActivityRef is null, so
        // readers must handle a missing top activity.
        ActivityUtil.topActivityRef = null
    }

    override fun onActivityResumed(activity: Activity) {
        val old = ActivityUtil.topActivityRef
        ActivityUtil.topActivityRef = WeakReference(activity)
        LogUtil.debug("onActivityResumed $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtil.debug("onActivitySaveInstanceState $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtil.debug("onActivityStarted $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtil.debug("onActivityStopped $activity")
    }


}

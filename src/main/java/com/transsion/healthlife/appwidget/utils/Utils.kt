package com.transsion.healthlife.appwidget.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import athena.sendAthenaData
import com.transsion.healthlife.appwidget.CommonViewReceiver
import com.transsion.healthlife.appwidget.ThreeCircleData
import com.transsion.healthlife.appwidget.globalContext
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import java.util.Locale

/**
 * Helpers of the cards on the outer screen. The pending intents are broadcasts that
 * CommonViewReceiver turns into its flows, with the view or card id under "id".
 */
object Utils {

    fun getCommonClickPendingIntent(id: Int): PendingIntent =
        broadcast(Constants.CLICK_ACTION_OUT, id)

    fun getViewLoadPendingIntent(cardId: Int): PendingIntent =
        broadcast(Constants.REMOTE_VIEW_READY_ACTION, cardId)

    fun getViewLifecyclePendingIntent(event: Lifecycle.Event): PendingIntent =
        broadcast(Constants.REMOTE_VIEW_LIFECYCLE, event.ordinal)

    // The id is also the request code, so intents that differ only by id stay apart.
    private fun broadcast(action: String, id: Int): PendingIntent {
        val intent = Intent(action).putExtra("id", id)
        return PendingIntent.getBroadcast(globalContext, id, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    // A tap on a goal card of the outer screen
    fun sendCardClickAthena() {
        sendAthenaData("health_vitality_rings_animation_cl", null, null, null, null)
    }

    fun isCurrentCardShowing(): Boolean = CommonViewReceiver.isShowing

    /**
     * Whether data reaches the goal named by state, as ThreeCircleImpl.typeConvert gives it:
     * 0 steps, 1 calories, 3 all three, any other the duration.
     */
    fun checkThreeCircleGoal(state: Int, data: ThreeCircleData): Boolean = when (state) {
        0 -> data.getStepProgress() >= 1f
        1 -> data.getCalProgress() >= 1f
        3 -> data.getStepProgress() >= 1f && data.getCalProgress() >= 1f && data.getTimeProgress() >= 1f
        else -> data.getTimeProgress() >= 1f
    }

    /** Turns the screen on and keeps it on for millis. */
    fun keepScreenOn(millis: Long) {
        val powerManager = globalContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "health:outScreen"
        ).acquire(millis)
    }

    fun openApp(activity: Activity) {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            activity.startActivity(it)
        }
    }

    // Seconds as h:mm:ss, for example 3725 gives 1:02:05
    fun secToHourFormat(seconds: Int): String =
        String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    // Drops the metres below ten, so two decimals of km are cut rather than rounded up
    fun filterDigits(distance: Int): Int = distance / 10 * 10
}

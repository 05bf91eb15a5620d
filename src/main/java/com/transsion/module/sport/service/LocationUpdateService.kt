/*
 * Keeps a sport recording running as a foreground service with an ongoing custom notification that
 * has pause/resume and close buttons. onStartCommand creates the notification channel, registers a
 * receiver for the notification action, goes foreground under id 8195 and sets the shared active
 * flags. Button broadcasts and intents from OutputSportState.signalFlow both go to
 * handleStateChange, which maps an integer extra onto pause, resume, stop or notification-clearing
 * calls on the one LocalServiceBinder. onBind hands out that binder and adds OutputSportState as a
 * listener. onDestroy undoes this setup: it clears the flags, unregisters the receiver, cancels
 * the notification, stops and resets the record and cancels the collecting scope.
 */
package com.transsion.module.sport.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.pm.ServiceInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.createNotificationBuilder
import com.transsion.module.sport.R
import com.transsion.module.sport.global.OutputSportState
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.view.SportRunningRecordActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LocationUpdateService : Service() {
    private val service = this
    private var coroutineScope: CoroutineScope? = null

    /**
     * Lazily obtained and shared by notification building, updating and cancelling.
     */
    val mNotificationManager by lazy {
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Created on first access from whichever caller comes first, then reused for the life of the
     * service, so every path acts on the same record and state.
     */
    private val mLocalBinder: LocalServiceBinder by lazy {
        val lastRecordEntity = LocalServiceBinder.lastRecordInfo
        LocalServiceBinder(service, service)
    }

    /**
     * Reads the binder's record on each call, so the text reflects the record only at the moment
     * of building.
     */
    private fun buildNotification(binder: LocalServiceBinder): Notification {
        val context = service
        val resultIntent = Intent(context, SportRunningRecordActivity::class.java)
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        //设置通知栏的头
        var remoteViews: RemoteViews =
            RemoteViews(context.packageName, R.layout.sport_step_run_notification)
        // 正在进行通知布局
        val mRecordInfo = binder.record
        val start = GregorianCalendar()
        start.setTime(Date(mRecordInfo.mStartTime))

        // A 12-hour clock with an AM/PM marker in the US locale, e.g. 14:05 becomes "02:05PM"; it
        // shows the current time, not the start time.
        val simpleDateFormat = SimpleDateFormat("hh:mma", Locale.US)
        remoteViews.setTextViewText(R.id.tv_time, simpleDateFormat.format(Date()))
        // Distance is rounded to two decimals, e.g. 3.456 becomes "3.46", using the device's
        // default locale for the decimal separator.
        val rsurl =
            context.getString(R.string.sport_motion_distance_desc) + " " + String.format(
                "%.2f",
                mRecordInfo.totalDistanceKM
            ) + " " + context.getString(R.string.common_km)
        remoteViews.setTextViewText(R.id.tv_distance, rsurl)

        // 时长、卡路里数值和单位
        val calText = "%s    %d " + context.getString(R.string.common_kcal)
        remoteViews.setTextViewText(
            R.id.tv_time_cal, String.format(
                calText, formatDuration(mRecordInfo.mDurationInSecond), mRecordInfo.mCalories
            )
        )

        // State 2 shows the play icon; every other state shows the pause icon.
        remoteViews.setImageViewResource(
            R.id.btn_pause_or_resume,
            if (binder.state == 2) R.drawable.sport_ic_notify_play else R.drawable.sport_ic_notify_pause
        )

        val notificationPauseOrResumeReceiver = Intent("com.transsion.healthlife.motion_notify_action").apply {
            putExtra(
                "com.transsion.healthlife.extra_key_state_change", 1
            )
        }
        // The request codes 1 and 2 keep the two broadcasts distinct. Both intents share an
        // action, and extras do not count toward PendingIntent matching, so one code would make
        // them collide.
        val pendingIntentPauseOrResume = PendingIntent.getBroadcast(
            context,
            1,
            notificationPauseOrResumeReceiver,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notificationCloseReceiver = Intent("com.transsion.healthlife.motion_notify_action").apply {
            putExtra(
                "com.transsion.healthlife.extra_key_state_change", 6
            )
        }
        val pendingIntentClose = PendingIntent.getBroadcast(
            context,
            2,
            notificationCloseReceiver,
            PendingIntent.FLAG_IMMUTABLE
        )

        remoteViews.setOnClickPendingIntent(R.id.btn_pause_or_resume, pendingIntentPauseOrResume)
        remoteViews.setOnClickPendingIntent(R.id.iv_close, pendingIntentClose)

        // The channel id must match the one created in onStartCommand.
        val notification = context.createNotificationBuilder("CHANNEL_LOCATION_SERVICE")
        notification.setContentIntent(resultPendingIntent)
        notification.setOngoing(true)
        notification.setWhen(System.currentTimeMillis())
        // On S and later the custom title row is hidden and the decorated style lets the system
        // draw the header; the same view serves both collapsed and expanded layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setViewVisibility(R.id.rl_title, View.GONE)
            notification.setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        } else {
            notification.setCustomContentView(remoteViews)
        }
        return notification.build()
    }

    fun updateNotification() {
        // Reusing id 8195 replaces the foreground notification in place instead of adding a second
        // one.
        mNotificationManager.notify(8195, buildNotification(mLocalBinder))
    }

    override fun onCreate() {
        coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope?.launch {
            // State signals from elsewhere in the app go through the same handler as the
            // notification buttons.
            OutputSportState.signalFlow.collectLatest { intent ->
                handleStateChange(service, intent)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        LogUtil.debug("LocationUpdateService onBind")
        // Only bind intents that carry this extra key get the binder; all others receive null.
        if (!intent.hasExtra("LocationUpdateService"))
            return null
        mLocalBinder.listeners.add(OutputSportState)
        return mLocalBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtil.debug("LocationUpdateService onUnbind")
        // Returning true asks the system to call onRebind when clients bind again.
        return true
    }

    override fun onDestroy() {
        HealthNotifyManager.serviceForbidden = false
        OutputSportState.isActive = false
        // The receiver is registered only in onStartCommand, so when the service was only bound,
        // unregistering throws and is just logged.
        try {
            unregisterReceiver(stateReceiver)
        } catch (e: Throwable) {
            LogUtil.debug("unregisterReceiver failed")
        }
        LogUtil.debug("onUnbind")
        mNotificationManager.cancel(8195)
        mLocalBinder.stopRecord()
        mLocalBinder.resetState()
        mLocalBinder.listeners.remove(OutputSportState)
        LocalServiceBinder.lastRecordInfo = null
        // Passing true also removes the foreground notification.
        stopForeground(true)
        coroutineScope?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val name = getString(R.string.sport_title)
        val channel = NotificationChannel(
            "CHANNEL_LOCATION_SERVICE", name, NotificationManager.IMPORTANCE_DEFAULT
        )
        // Calling this again with the same id does not create a duplicate channel.
        mNotificationManager.createNotificationChannel(channel)

        val filter = IntentFilter("com.transsion.healthlife.motion_notify_action")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the
        // notification's own PendingIntents.
        registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        val notification = buildNotification(mLocalBinder)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // If startForeground fails, the exception is only logged, and the active flags
                // below are still set.
                startForeground(8195, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
                LogUtil.debug("LocationUpdateService startForeground >= S")
            } else {
                LogUtil.debug("LocationUpdateService startForeground < S")
                startForeground(8195, notification)
            }
        } catch (e: Exception) {
            val msg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                "LocationUpdateService error:"
            } else {
                "LocationUpdateService 1 error:"
            }
            LogUtil.error("$msg${e.message}")
        }
        OutputSportState.apply {
            isActive = true
        }
        HealthNotifyManager.serviceForbidden = true
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Codes are: 1 toggles (state 3 pauses, anything else resumes), 2 pauses, 3 resumes, 4
         * pauses then forces state 4 and notifies listeners, 5 stops, and 6 removes the
         * notification. A missing extra reads as 0 and, like any other unknown code, does nothing.
         */
        private fun handleStateChange(service: LocationUpdateService, intent: Intent) {
            val action = intent.getIntExtra("com.transsion.healthlife.extra_key_state_change", 0)
            LogUtil.debug("onReceive $action")
            when (action) {
                // 暂停或继续
                1 -> {
                    val binder = service.mLocalBinder
                    if (binder.state == 3) {
                        binder.pauseRecord()
                    } else {
                        binder.resumeRecord()
                    }
                }

                2 -> {
                    service.mLocalBinder.pauseRecord()
                }

                3 -> {
                    service.mLocalBinder.resumeRecord()
                }

                // After pausing, state is overwritten with 4 and each listener receives
                // onRecordResumed with that value.
                4 -> {
                    service.mLocalBinder.pauseRecord()
                    service.mLocalBinder.apply {
                        this.state = 4
                        this.listeners.forEach {
                            it.onRecordResumed(this, this.state)
                        }
                    }
                }

                5 -> {
                    val fromWhere = intent.getIntExtra("com.transsion.healthlife.extra_key_from", -1)
                    // Only an explicit 0 makes firstRun false; a missing extra reads as -1 and
                    // sets it true.
                    service.mLocalBinder.firstRun = fromWhere != 0
                    service.mLocalBinder.stopRecord()
                }

                // 清除通知
                6 -> {
                    LogUtil.debug("clearNotification")
                    service.mNotificationManager.cancel(8195)
                }
            }
        }
    }

    /**
     * Initialized when the service object is constructed, so it already exists when onStartCommand
     * registers it.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            handleStateChange(service, intent)
        }
    }
}

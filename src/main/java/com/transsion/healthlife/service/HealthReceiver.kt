/*
 * Handles app broadcasts in the background: every intent is logged, then the work moves to an IO
 * coroutine while goAsync keeps the broadcast open. For the AlarmReceiver action, onReceive first
 * cancels the three-circle and remaining-steps notifications when their stored reminder day is not
 * today. If activity-recognition permission is granted and the app has been used before, it
 * restarts MainService when it is not running, and on the alarm also re-initialises the hourly
 * step data. It then passes the intent to handleAction, which maps each known action string to a
 * sport plan reminder, a weight reminder, a yesterday's-steps sync, a plan report, the
 * BootReceiver switch-off, or a goal flow emission.
 */
package com.transsion.healthlife.service

import analytics.event.TrackEvent
import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import app.ApplicationHolder
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.global.Contants
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.step.KolunStep
import com.transsion.common.step.StepTool
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.LogUtil
import com.transsion.kolun.living.KolunLiving
import com.transsion.module.health.global.WholePlanManager
import dateutil.StringFormatter
import com.elvishew.xlog.XLog
import app.text.TextLogHelper
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Unknown actions match no branch and return without doing anything. The function is
         * suspend because the goal branch calls emit on a flow.
         */
        @JvmStatic
        suspend fun handleAction(
            context: Context,
            intent: Intent,
            receiver: HealthReceiver
        ) {
            when (intent.action) {
                "com.transsion.healthlife.SPORT_PLAN_ALARM_ACTION" -> {
                    // With no current plan, the sport alarm does nothing.
                    WholePlanManager.currentPlan()?.let {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = System.currentTimeMillis()
                        // Minutes since midnight at the moment the alarm rings, e.g. 18:30 gives
                        // 18*60+30 = 1110, which is compared with the plan's mRemindTime.
                        val remindTime =
                            calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]

                        // The calendar is truncated to the start of today so that isSportDay
                        // receives a midnight timestamp rather than the current time.
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0

                        calendar[Calendar.WEEK_OF_YEAR]
                        LogUtil.info("WholePlanManager#exerciseAlarmRing, remindTime: $remindTime, it.mRemindTime: ${it.mRemindTime}")
                        // The notification is sent only on a sport day and when the alarm rings at
                        // or after the configured minute, so an early alarm is ignored.
                        if (it.isSportDay(calendar.timeInMillis) && remindTime >= it.mRemindTime) {
                            HealthNotifyManager.sendSportPlanNotify(
                                ApplicationHolder.sApplication,
                                R.mipmap.ic_exercise_notification,
                                ApplicationHolder.sApplication.getString(R.string.common_exercise_notification)
                            )
                            BaseLibConfig.logInfo("health_sport_plan_reminder_successfully" + "sendAthenaData:")
                            // The tracking event is submitted only when AthenaConfig.appId is
                            // non-null, and its value is passed to TrackEvent as an Int.
                            AthenaConfig.appId?.let { count ->
                                TrackEvent(
                                    "health_sport_plan_reminder_successfully",
                                    count.toInt()
                                ).submit()
                            }
                        }
                    }
                }
                "com.transsion.healthlife.RECORD_WEIGHT_ALARM_ACTION" -> {
                    WholePlanManager.recordWeightAlarmRing()
                }

                "com.transsion.healthlife.KOLUN_YESTERDAY_STEPS_SYNC_ACTION" -> {
                    StepUtil.stepObj?.let {
                        // The sync runs only when the active step source is a KolunStep; other
                        // sources skip it.
                        if (it is KolunStep) {
                            val calendar = Calendar.getInstance()
                            // One day is subtracted while the current time of day is kept, and
                            // that timestamp is both the query argument and the date that is
                            // formatted.
                            calendar.add(Calendar.DATE, -1)
                            val stepContext = it.mApplication
                            val yesterdaySteps = KolunLiving.getInstance(stepContext)
                                .getYesterdaySteps(stepContext.packageName, calendar.timeInMillis)
                            LogUtil.info(
                                "KolunStep#syncYesterdaySteps() date: " + calendar.timeInMillis + ", steps:" +
                                        Arrays.toString(yesterdaySteps)
                            )
                            if (yesterdaySteps != null && yesterdaySteps.isNotEmpty()) {
                                val yesterdayDate = Contants.dateFormat.format(calendar.time)
                                // The array index is passed to saveStep as the first argument.
                                // Entries of zero or below are skipped, e.g. [0, 120, 0] saves
                                // only index 1 with 120 steps.
                                for (index in yesterdaySteps.indices) {
                                    if (yesterdaySteps[index] > 0) {
                                        StepTool.saveStep(index, yesterdaySteps[index], yesterdayDate)
                                    }
                                }
                            } else {
                                LogUtil.info("KolunStep#syncYesterdaySteps() steps is empty")
                            }
                        }
                    }
                }

                "com.transsion.healthlife.SPORT_FINISH_GENERATE_REPORT" -> {
                    WholePlanManager.sendSportPlanFinishedReport()
                }

                "com.transsion.common.KOLUN_BOOT_COMPLETE_ACTION" -> {
                    // Any state other than COMPONENT_ENABLED_STATE_DISABLED, including the default
                    // state, counts as not disabled and leads to a disable call.
                    val disabled =
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED == context.packageManager
                            .getComponentEnabledSetting(
                                ComponentName(
                                    context, BootReceiver::class.java
                                )
                            )
                    if (!disabled) {
                        val msg = TextLogHelper.formatNow(Contants.dateTimeFormat) +
                                "  setComponentEnabledSetting BootReceiver disabled"
                        XLog.log(Log.INFO, msg)
                        // DONT_KILL_APP changes the component state without stopping the running
                        // process, which is still executing this coroutine.
                        context.packageManager.setComponentEnabledSetting(
                            ComponentName(context, BootReceiver::class.java),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    } else {
                        val msg = TextLogHelper.formatNow(Contants.dateTimeFormat) +
                                "  setComponentEnabledSetting BootReceiver already disabled"
                        XLog.log(Log.INFO, msg)
                    }
                    // The remote plan is fetched in both branches, whether or not BootReceiver was
                    // already disabled.
                    WholePlanManager.getRemotePlan(System.currentTimeMillis())
                }
                "com.transsion.healthlife.ACHIEVE_GOAL_ACTION" -> {
                    val extraType = intent.getStringExtra("Extra_TYPE")
                    val msg = "ACHIEVE_GOAL_ACTION, extraType: $extraType"
                    val text = TextLogHelper.formatNow(Contants.dateTimeFormat) + "  " + msg
                    XLog.log(Log.INFO, text)
                    // A null or empty Extra_TYPE is logged but not emitted.
                    if (!extraType.isNullOrEmpty()) {
                        GoalUtil.flutterGoalFlow.emit(extraType)
                    }
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val msg = "HealthReceiver intent:" + intent.action
        val text = TextLogHelper.formatNow(Contants.dateTimeFormat) + "  " + msg
        XLog.log(Log.INFO, text)
        // The work runs on a new IO scope and onReceive returns before it finishes. goAsync keeps
        // the receiver active until the work has finished.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // Only the AlarmReceiver action clears stale notifications, and the same check is
            // repeated later for the hourly step refresh.
            if (intent.action == "com.transsion.common.AlarmReceiver") {
                // 取消通知栏
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val curTime = System.currentTimeMillis()

                // A missing value reads as 0L, so unless a three-circle reminder was stored for
                // today, notification 8196 is cancelled.
                val threecircleRemindTime =
                    DataStoreUtil.output(
                        context,
                        "key_three_circleremind_time",
                        0L
                    )

                // The same rule applies to the remaining-steps reminder and notification 8193.
                val todayRemindTime =
                    DataStoreUtil.output(context, "key_today_step_remind_time", 0L)

                // The DataStore reads happen on IO before this point, and only the comparisons and
                // cancel calls run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    if (!StringFormatter.isSameDay(curTime, threecircleRemindTime)) {
                        notificationManager.cancel(8196)
                        // 当天的三环通知取消掉
                        val message = TextLogHelper.formatNow(Contants.dateTimeFormat) +
                                "  notificationManager.cancel-CODE_THREE_CIRCLE_GOAL_NOTIFY"
                        XLog.log(Log.INFO, message)
                    }
                    if (!StringFormatter.isSameDay(curTime, todayRemindTime)) {
                        notificationManager.cancel(8193)
                        // 当天剩余步数通知取消掉
                        val message = TextLogHelper.formatNow(Contants.dateTimeFormat) +
                                "  notificationManager.cancel-CODE_TODAY_NOTIFY"
                        XLog.log(Log.INFO, message)
                    }
                }
            }

            withContext(Dispatchers.IO) {
                try {
                    // The service is restarted only when permission is granted, first_use is
                    // stored as false, and MainService is not running. A missing first_use value
                    // defaults to true and skips the restart.
                    if (StepUtil.checkActivityRecognitionPermission(context)) {
                        val firstUse =
                            DataStoreUtil.output(context, "first_use", true)
                        if (!firstUse) {
                            if (!MainService.isRunning) {
                                try {
                                    context.startService(
                                        Intent(
                                            context,
                                            MainService::class.java
                                        )
                                    )
                                } catch (e: Exception) {
                                    // If startService throws, for example because of background
                                    // start limits, StepUtil is initialised directly in this
                                    // process so that step tracking still starts.
                                    LogUtil.error("start service error:$e")
                                    StepUtil.init(
                                        context
                                            .applicationContext as Application
                                    )
                                }

                                // The hourly refresh depends on the same permission, first-use and
                                // not-running conditions as the service restart, and it runs only
                                // for the AlarmReceiver action.
                                if (intent.action == "com.transsion.common.AlarmReceiver") {
                                    val logMsg = Contants.dateTimeFormat.format(Date()) + "  AlarmReceiver"
                                    XLog.log(Log.INFO, logMsg)

                                    // short pause before re-initialising the step data
                                    delay(100)
                                    StepUtil.hourChangeBeforeInit(
                                        context
                                            .applicationContext as Application
                                    )

                                    // Permission is checked again and reported through
                                    // onPermissionChange before hourChange, so hourChange sees the
                                    // current permission state.
                                    val checkActivityRecognitionPermission =
                                        StepUtil.checkActivityRecognitionPermission(context)
                                    StepUtil.onPermissionChange(checkActivityRecognitionPermission)
                                    StepUtil.hourChange()
                                }
                            }
                        }
                    }

                    // handleAction runs whatever the outcome of the permission and service checks,
                    // and it runs inside the try, so its exceptions are caught by the same
                    // handlers.
                    handleAction(context, intent, this@HealthReceiver)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    e.message?.let {
                        LogUtil.debug("ForegroundServiceStartNotAllowedException, error message=$it")
                    }
                } catch (e: Exception) {
                    e.message?.let {
                        LogUtil.debug("Exception, error message=$it")
                    }
                }
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
}

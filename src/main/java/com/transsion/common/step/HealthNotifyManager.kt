/*
 * Builds and posts the app's health notifications: a step-progress notification that also serves
 * as a foreground-service notification, a three-circle goal-reached notification with its rings
 * drawn to a bitmap, and a sport-plan notification. Step data comes from
 * FlutterDataUtil.queryThreeCircleData and any ISportTodayDistSpi providers, passes through
 * sendStepNotify or startForeground, and ends in createStepNotification, which fills two
 * RemoteViews layouts and then either notifies or calls startForeground. Goal reminders go through
 * sendThreeCircleNotify, which checks a DataStore switch and a per-goal "last notified" time with
 * hasSendNotify, posts with createThreeCircleNotify and then records the send with
 * recordAchieveGoalNotify. The object holds shared mutable state: channel-created flags,
 * serviceForbidden, and the g_remind* values last read from the three-circle query, which
 * createStepNotification reads for the calorie text.
 */
package com.transsion.common.step

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.global.Contants
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.createNotificationBuilder
import com.transsion.common.view.ThreeCircleView
import com.transsion.spi.sport.ISportTodayDistSpi
import dateutil.StringFormatter
import com.transsion.baselib.utils.BaseLibConfig.dpIntToPx
import com.elvishew.xlog.XLog
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object HealthNotifyManager {

    private val TAG = "HealthNotifyManager"
    /**
     * Set once the health_notification channel has been created in this process, so later calls
     * skip createNotificationChannel; a new process starts at false and creates it again, and
     * reusing an existing channel ID does not duplicate the channel.
     */
    private var isInitChannel = false
    private var isInitThreeCircleChannel = false
    /**
     * When true, createStepNotification returns before any work for a Service context, so neither
     * notify nor startForeground runs; other context types ignore this flag.
     */
    var serviceForbidden = false

    /**
     * Total steps from the latest three-circle query in sendStepNotify; it is also the step count
     * shown in the notification.
     */
    var g_remindStepNum = 0
    /**
     * Read by createStepNotification for tvKcal in both layouts, so startForeground and
     * sendStepNotify set it before calling that method.
     */
    var g_remindCalorieNum = 0
    /**
     * Step goal passed to createStepNotification; stays 4000 until the first three-circle query
     * overwrites it.
     */
    private var g_remindGoal = 4000

    /**
     * Prints at most two decimals and drops trailing zeros, so 1.5f prints as "1.5" and 3.0f as
     * "3".
     */
    private val decimalFormat by lazy {
        DecimalFormat("0.##")
    }

    /**
     * Writes step count, calories, distance and goal progress into the small and big layouts, then
     * posts them under notification ID 8193 with notify or startForeground, depending on the
     * context type, Kolun support and the stored switch.
     */
    private fun createStepNotification(
        context: Context,
        step: Int,
        goalStep: Int,
        distanceNum: Float,
        from: String
    ) {
        val message = "$TAG#createStepNotification, from: $from, context: $context, step: $step, goalStep: $goalStep, distanceNum: $distanceNum"
        // timestamped line for the log file, level 4
        val logLine = Contants.dateTimeFormat.format(Date()) + "  " + message
        XLog.log(4, logLine)
        // Checked before the channel and views are built, so a forbidden service context causes no
        // side effects at all.
        if (context is Service && serviceForbidden) {
            LogUtil.debug("StepNotifyUtil#createStepNotification Forbidden")
            return
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // send step remind notification
        if (!isInitChannel) {
            isInitChannel = true
            val healthChannel = NotificationChannel(
                "health_notification",
                context.getString(R.string.common_step),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(healthChannel)
        }

        val smallRemoteViews =
            RemoteViews(context.packageName, R.layout.step_small_notification)
        val bigRemoteViews =
            RemoteViews(context.packageName, R.layout.step_big_notification)
        smallRemoteViews.setTextViewText(R.id.tvStepNum, "$step")
        smallRemoteViews.setTextViewText(R.id.tvKcal, "$g_remindCalorieNum")

        bigRemoteViews.setTextViewText(R.id.tvStepNum, "$step")
        bigRemoteViews.setTextViewText(R.id.tvKcal, "$g_remindCalorieNum")
        // A zero distance shows "0.00" with no unit; any other value uses decimalFormat plus the
        // km string, for example 1.5f gives "1.5 km".
        val distanceStr = if (distanceNum == 0f) {
            "%.2f".format(distanceNum)
        } else {
            kotlin.run {
                val formatedDis = decimalFormat.format(distanceNum)
                "$formatedDis ".plus(context.getString(R.string.common_km))
            }
        }
        bigRemoteViews.setTextViewText(
            R.id.tvDistance,
            context.getString(R.string.common_distance) + ": $distanceStr"
        )

        LogUtil.info("globalStep=$goalStep")
        // A non-positive goal would divide by zero in the percent, so it shows an empty bar and
        // "--%" instead.
        if (goalStep <= 0) {
            smallRemoteViews.setProgressBar(R.id.progress, 100, 0, false)
            bigRemoteViews.setProgressBar(R.id.progress, 100, 0, false)
            smallRemoteViews.setTextViewText(R.id.tvPercent, "--%")
            bigRemoteViews.setTextViewText(R.id.tvPercent, "--%")
        } else {
            // The percent uses integer division and truncates: step 2999 with goal 4000 gives
            // 100*2999/4000 = 74%, and the bar uses goalStep as max and step as progress.
            if (step < goalStep) {
                smallRemoteViews.setProgressBar(R.id.progress, goalStep, step, false)
                bigRemoteViews.setProgressBar(R.id.progress, goalStep, step, false)
                smallRemoteViews.setTextViewText(
                    R.id.tvPercent,
                    "${100 * step / goalStep}%"
                )
                bigRemoteViews.setTextViewText(R.id.tvPercent, "${100 * step / goalStep}%")
            } else {
                // At or above the goal the bar is pinned full at 100/100, which keeps progress
                // from ever exceeding max.
                smallRemoteViews.setProgressBar(R.id.progress, 100, 100, false)
                bigRemoteViews.setProgressBar(R.id.progress, 100, 100, false)
                smallRemoteViews.setTextViewText(R.id.tvPercent, "100%")
                bigRemoteViews.setTextViewText(R.id.tvPercent, "100%")
            }
        }

        // With Kolun support the notification is silent and not ongoing; without it, it is ongoing
        // and not silent.
        val builder = context.run {
            createNotificationBuilder(
                "health_notification",
                isOngoing = !KolunDataChanelUtil.isSupportKolun(),
                silent = KolunDataChanelUtil.isSupportKolun()
            )
        }
        // All three notification types use request code 574 with the same launch intent, so they
        // resolve to one shared PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context, 574,
            ActivityUtil.createLaunchIntent(context),
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
        // The custom big view is set only on Android 12 (S) and above; older versions get only the
        // small view.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            builder.setCustomBigContentView(bigRemoteViews)
        }
        builder.setCustomContentView(smallRemoteViews)
        val notification = builder.build()
        // runBlocking holds the calling thread until the DataStore switch has been read and the
        // notification posted.
        runBlocking {
            val isOpenNotification = DataStoreUtil.output(context, "key_show_step_notification", true) as Boolean
            // This reduces to "Kolun support, or the switch is on"; the switch defaults to true
            // when it was never stored.
            val isShowStepNotification = KolunDataChanelUtil.isSupportKolun() ||
                (!KolunDataChanelUtil.isSupportKolun() && isOpenNotification)
            // A non-Service context can only notify, and only when isShowStepNotification holds;
            // it never reaches startForeground.
            if (context !is Service) {
                LogUtil.info("startForeground, isShowStepNotification = $isShowStepNotification")
                if (isShowStepNotification) {
                    notificationManager.notify(8193, notification)
                }
                return@runBlocking
            }
            // identifier is only written to the log together with the two layout IDs and takes no
            // part in posting.
            val identifier = context.resources.getIdentifier("step_source_dialog", "layout", context.packageName)
            LogUtil.debug("startForeground,$identifier,${R.layout.step_small_notification},${R.layout.step_big_notification}")
            try {
                // A service calls startForeground only without Kolun support and with the switch
                // on, so under Kolun a Service context posts nothing here; any Exception from
                // startForeground is logged and swallowed.
                if (!KolunDataChanelUtil.isSupportKolun() && isOpenNotification) {
                    context.startForeground(8193, notification)
                }
            } catch (e: Exception) {
                LogUtil.info("error:${e.message}")
            }
        }
    }

    /**
     * Draws a ThreeCircleView offscreen into a bitmap, puts it and the text into one layout used
     * for both sizes, and posts under ID 8196 only if remindTime is today.
     */
    private fun createThreeCircleNotify(context: Context, remindTime:Long,threeCircle : ThreeCircleEntity, content: String) {
        LogUtil.debug("HealthNotifyManager#createThreeCircleNotify: $content")
        val notificationManager = NotificationManagerCompat.from(context)
        // Same once-per-process channel guard as isInitChannel, kept separately for
        // three_circle_notification.
        if (!isInitThreeCircleChannel) {
            isInitThreeCircleChannel = true
            val threeCircleChannel = NotificationChannel(
                "three_circle_notification",
                context.getString(R.string.common_three_circle),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(threeCircleChannel)
        }

        val threeCircleRemoteViews =
            RemoteViews(context.packageName, R.layout.three_circle_notification)


        // 让view显示
        val threeCircleView = ThreeCircleView(context)
        val remindStepNum = threeCircle.threeCircleSteps
        val remindCalorieNum = threeCircle.threeCircleCalories
        val remindDuration = threeCircle.threeCircleDurations
        // Each ring gets achieved value divided by goal as a float, for example 6000 steps of an
        // 8000 goal gives 0.75.
        threeCircleView.setDataNoAnim(
            remindStepNum.toFloat() / threeCircle.stepGoal,
            remindCalorieNum.toFloat() / threeCircle.caloriesGoal,
            remindDuration.toFloat() / threeCircle.durationsGoal
        )
        // The view is never attached to a window, so it is measured and laid out by hand at
        // exactly 40dp square; without layout its width and height stay 0 and createBitmap would
        // throw.
        val measureWidth = View.MeasureSpec.makeMeasureSpec(
            dpIntToPx(40),
            View.MeasureSpec.EXACTLY
        )
        val measureHeight = View.MeasureSpec.makeMeasureSpec(
            dpIntToPx(40), View.MeasureSpec.EXACTLY
        )
        threeCircleView.measure(measureWidth, measureHeight)
        threeCircleView.layout(
            0, 0,
            threeCircleView.measuredWidth,
            threeCircleView.measuredHeight
        )
        //转成bitmap
        val bitmap = Bitmap.createBitmap(
            threeCircleView.width,
            threeCircleView.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(0)
        threeCircleView.draw(canvas)
        threeCircleRemoteViews.setImageViewBitmap(R.id.iv_three_circle, bitmap)
        threeCircleRemoteViews.setTextViewText(R.id.tv_content, "$content")
        LogUtil.info("HealthNotifyManager#createThreeCircleNotify, remoteView: $threeCircleRemoteViews")
        // isOngoing is false, so the user can dismiss the goal notification.
        val builder = context.run {
            createNotificationBuilder(
                "three_circle_notification",
                isOngoing = false
            )
        }
        builder.setContentText("$content")
        val pendingIntent = PendingIntent.getActivity(
            context, 574,
            ActivityUtil.createLaunchIntent(context),
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            builder.setCustomBigContentView(threeCircleRemoteViews)
        }
        builder.setCustomContentView(threeCircleRemoteViews)
        // only notify on the same day as the remind time
        if(StringFormatter.isSameDay(remindTime,System.currentTimeMillis())){
            val notification = builder.build()
            LogUtil.info("HealthNotifyManager#createThreeCircleNotify, start notify ${notification}")
            notificationManager.notify(8196, notification)
            LogUtil.info("HealthNotifyManager#createThreeCircleNotify, end notify ${notification}")
        }else{
            LogUtil.info("HealthNotifyManager#createThreeCircleNotify, notification is timeout")
        }

    }

    /**
     * Launches a new Main-thread coroutine that queries today's three-circle data, stores the goal
     * and calories in the shared fields, and builds the step notification for the service, which
     * then calls startForeground; distance is todayStep × 0.75 m ÷ 1000, so 8000 steps gives 6.0
     * km.
     */
    fun startForeground(service: Service, todayStep: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            LogUtil.info("$TAG#startForeground, todayStep: $todayStep")
            val threeCircleData = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
            g_remindGoal = threeCircleData.stepGoal
            g_remindCalorieNum = threeCircleData.threeCircleCalories
            createStepNotification(
                service,
                todayStep,
                g_remindGoal,
                todayStep * 0.75f / 1000f,
                "startForeground"
            )
        }
    }

    /**
     * Made with no replay and no extra buffer: emit suspends until every current collector has the
     * value, and a value emitted while no one collects is dropped.
     */
    val permanentNotifyFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * Emits from an IO coroutine, so callers return right away instead of waiting for collectors.
     */
    fun notifySwitchPermanentNotify(isClosed: Boolean){
        LogUtil.info("${TAG}#notifySwitchPermanentNotify, isClosed: $isClosed")
        CoroutineScope(Dispatchers.IO).launch {
            permanentNotifyFlow.emit(isClosed)
        }
    }

    /**
     * Creates the high-importance sport_plan_notification channel on each call, fills both layouts
     * with the same drawable, title and text, and posts under ID 8200, so a new sport plan
     * notification replaces the previous one.
     */
    fun sendSportPlanNotify(application: Application, sportPlanDrawableId: Int, content: String) {
        LogUtil.debug("$TAG#sendSportPlanNotify, notificationContent: $content")
        val notificationManager = NotificationManagerCompat.from(application)

        // send sport plan notification
        val channelName = application.getString(R.string.common_sport_plan)
        val healthChannel = NotificationChannel(
            "sport_plan_notification", channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(healthChannel)

        val smallRemoteViews =
            RemoteViews(application.packageName, R.layout.sport_plan_small_notification)
        smallRemoteViews.setImageViewResource(R.id.iv_sport_plan, sportPlanDrawableId)
        smallRemoteViews.setTextViewText(R.id.tv_sport_plan_title, channelName)
        smallRemoteViews.setTextViewText(R.id.tv_sport_plan, content)

        val bigRemoteViews =
            RemoteViews(application.packageName, R.layout.sport_plan_big_notification)
        bigRemoteViews.setImageViewResource(R.id.iv_sport_plan, sportPlanDrawableId)
        bigRemoteViews.setTextViewText(R.id.tv_sport_plan_title, channelName)
        bigRemoteViews.setTextViewText(R.id.tv_sport_plan, content)

        LogUtil.info("HealthNotifyManager#sendSportPlanNotify, remoteView: $smallRemoteViews")
        // Only the channel ID is given, so ongoing and silent take createNotificationBuilder's
        // defaults.
        val builder = application.run {
            createNotificationBuilder(
                "sport_plan_notification"
            )
        }
        val pendingIntent = PendingIntent.getActivity(
            application, 574,
            ActivityUtil.createLaunchIntent(application),
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            builder.setCustomBigContentView(bigRemoteViews)
        }
        builder.setCustomContentView(smallRemoteViews)
        val notification = builder.build()
        LogUtil.info("HealthNotifyManager#sendSportPlanNotify, start notify ${notification}")
        notificationManager.notify(8200, notification)
        LogUtil.info("HealthNotifyManager#sendSportPlanNotify, end notify ${notification}")
    }

    /**
     * Without activity recognition permission the method returns and nothing is posted.
     */
    fun sendStepNotify(context: Context,steps:Int){
        val isGranted = StepUtil.checkActivityRecognitionPermission(context)
        LogUtil.info("sendStepNotify isGranted=$isGranted")
        if (!isGranted){
            LogUtil.debug("no recognition permission, return")
            return
        }
        // The steps argument is only logged; the count shown comes from queryThreeCircleData.
        LogUtil.debug("sendStepNotify $steps,$serviceForbidden")
        // These stay zero when no provider is found or when every provider returns null.
        var sportStep = 0
        var sportDistance = 0f
        var sportCalories = 0
        val today: Calendar = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[14] = 0
        var start = today.timeInMillis
        // last millisecond of today
        var end = start + 86399999L

        // ServiceLoader yields each ISportTodayDistSpi implementation; when there are several,
        // each non-null result overwrites the totals, so the last one wins.
        for (sportTodayDistSpi in ServiceLoader.load(
            ISportTodayDistSpi::class.java,
            this.javaClass.classLoader
        )) {
            val todayStepDistCal = sportTodayDistSpi.getTodayStepDistCal(
                start,
                end
            )
            if (todayStepDistCal != null) {
                sportStep = todayStepDistCal.first.toInt()
                sportDistance = todayStepDistCal.second.toFloat()
                sportCalories = todayStepDistCal.third.toInt()
            }
        }
        LogUtil.debug("sendStepNotify sportStep=$sportStep,sportDistance=$sportDistance,sportCalories=$sportCalories")

        // The query runs on GlobalScope's default dispatcher, and the notification is built back
        // on Main.
        GlobalScope.launch {
            val threeCircleData = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
            g_remindGoal = threeCircleData.stepGoal
            g_remindCalorieNum = threeCircleData.threeCircleCalories
            g_remindStepNum = threeCircleData.threeCircleSteps
            withContext(Dispatchers.Main) {
                var newStep = 0
                // Sport steps are taken out of the total and clamped at zero, so only the rest use
                // the 0.75 m stride while the sport part keeps the providers' distance: total
                // 10000, sport 4000 and 3.2 km give 6000×0.75/1000 + 3.2 = 7.7 km.
                newStep = if (g_remindStepNum - sportStep < 0) {
                    0
                } else {
                    g_remindStepNum - sportStep
                }
                //干预步数 ＋ 运动步数 ＝ 总步数，步数a 计算得到的有氧运动总距离： 步数a x 0.75 步长 ÷ 1000，单位：km,  km，
                var distance = ((newStep * 0.75f / 1000f) + sportDistance)
                LogUtil.info("isKolun()= ${KolunDataChanelUtil.isSupportKolun()}")
                // The displayed count is the full g_remindStepNum, not newStep; newStep only feeds
                // the distance.
                createStepNotification(
                    context,
                    g_remindStepNum,
                    g_remindGoal,
                    distance,
                    "sendStepNotify"
                )
            }
        }

    }

    /**
     * With Kolun support it always sends and stores the send time under
     * key_today_step_remind_time; otherwise it sends only when key_show_step_notification is on,
     * which defaults to true.
     */
    fun sendTodayTotalNotify(context: Context, step: Int) {
        if(KolunDataChanelUtil.isSupportKolun()) {
            sendStepNotify(
                context.applicationContext,
                step
            )
            CoroutineScope(Dispatchers.IO).launch {
                DataStoreUtil.input(context, "key_today_step_remind_time", System.currentTimeMillis())
            }
        }else{
            // This check only writes a log line; a non-service context takes the same path
            // afterwards.
            if(context is Service != true) {
                LogUtil.debug("${TAG}#sendTodayTotalNotify, context not service")
            }
            // Blocks the caller until the switch has been read and sendStepNotify has started its
            // coroutine.
            runBlocking {
                var isOpenNotification = false
                if (!KolunDataChanelUtil.isSupportKolun()) {
                    isOpenNotification = DataStoreUtil.output(context, "key_show_step_notification", true) as Boolean
                }
                if (isOpenNotification) {
                    sendStepNotify(
                        context.applicationContext,
                        step
                    )
                }
            }
        }
    }

    /**
     * Returns true when the stored last-notify time for goalType is today; an unset key reads as
     * 0L, which is not today, so a goal never notified gives false, and an unknown type throws
     * IllegalArgumentException.
     */
    suspend fun hasSendNotify(context: Context, goalType: String): Boolean{
        val key = when(goalType) {
            "durations" -> "health_last_notify_durations"
            "calories" -> "health_last_notify_calories"
            "all" -> "health_last_notify_all"
            "steps" -> "health_last_notify_step"
            else -> throw IllegalArgumentException("You must use type in [steps, calories, durations, all], error goal type: ".plus(goalType))
        }
        val time = DataStoreUtil.output(context, key, 0L)
        return StringFormatter.isSameDay((time as Number).toLong(), System.currentTimeMillis())
    }

    /**
     * Stores the current time as the last-notify time; "all" also marks steps, calories and
     * durations, and an unknown type writes nothing.
     */
    suspend fun recordAchieveGoalNotify(context: Context, goalType: String){
        LogUtil.info("${TAG}#recordAchieveGoalNotify() goalType: $goalType")
        val currentTimeMillis = System.currentTimeMillis()
        when(goalType) {
            "durations" -> DataStoreUtil.input(context, "health_last_notify_durations", currentTimeMillis)
            "calories" -> DataStoreUtil.input(context, "health_last_notify_calories", currentTimeMillis)
            "all" ->{
                DataStoreUtil.input(context, "health_last_notify_all", currentTimeMillis)
                DataStoreUtil.input(context, "health_last_notify_step", currentTimeMillis)
                DataStoreUtil.input(context, "health_last_notify_calories", currentTimeMillis)
                DataStoreUtil.input(context, "health_last_notify_durations", currentTimeMillis)
            }
            "steps" -> DataStoreUtil.input(context, "health_last_notify_step", currentTimeMillis)
        }
    }

    /**
     * When the remind switch is on (default true) and remindTime is today, posts the goal's
     * notification at most once per day by checking and then recording its timestamp. The query
     * runs before the switch check, and a switched-off reminder returns before the final time
     * write.
     */
    suspend fun sendThreeCircleNotify(application: Application, goalType: String, remindTime:Long){
        val threeCircleData = FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
        val isRemind = DataStoreUtil.output(application.applicationContext, "key_three_circle_remind_switch", true) as Boolean
        LogUtil.info("${TAG}, isRemind: $isRemind")
        if (!isRemind) {
            return
        }
        // A remindTime from an earlier day skips every branch but still reaches the final write; a
        // goalType matching no branch does the same without throwing.
        if (StringFormatter.isSameDay(remindTime, System.currentTimeMillis())) when (goalType) {
            "durations" -> {
                if (!hasSendNotify(application.applicationContext, "durations")) {
                    createThreeCircleNotify(
                        application.applicationContext,
                        remindTime,
                        threeCircleData,
                        application.getString(R.string.common_duration_global_reached)
                    )
                    // Only reached when remindTime is today, so the goal is recorded as sent
                    // after createThreeCircleNotify has posted it.
                    recordAchieveGoalNotify(application.applicationContext, "durations")
                }
            }

            "calories" -> {
                if (!hasSendNotify(application.applicationContext, "calories")) {
                    createThreeCircleNotify(
                        application.applicationContext,
                        remindTime,
                        threeCircleData,
                        application.getString(R.string.common_calorie_global_reached)
                    )
                    recordAchieveGoalNotify(application.applicationContext, "calories")
                }
            }

            "all" -> {
                // Recording "all" also marks the three single goals as sent, so their own
                // notifications are held back for the rest of the day; single goals sent earlier
                // do not block this one.
                if (!hasSendNotify(application.applicationContext, "all")) {
                    createThreeCircleNotify(
                        application.applicationContext,
                        remindTime,
                        threeCircleData,
                        application.getString(R.string.common_all_global_reached)
                    )
                    recordAchieveGoalNotify(application.applicationContext, "all")
                }
            }

            "steps" -> {
                if (!hasSendNotify(application.applicationContext, "steps")) {
                    createThreeCircleNotify(
                        application.applicationContext,
                        remindTime,
                        threeCircleData,
                        application.getString(R.string.common_step_global_reached)
                    )
                    recordAchieveGoalNotify(application.applicationContext, "steps")
                }
            }
        }
        // Written whether or not a branch posted, for example when today's notification for the
        // goal was already sent.
        DataStoreUtil.input(application, "key_three_circleremind_time", System.currentTimeMillis())
    }
}

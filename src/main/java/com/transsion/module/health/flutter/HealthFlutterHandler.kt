/*
 * Answers the health screens' Flutter MethodChannel calls. onMethodCall picks a branch by method
 * name and replies through the given Result. Some branches reply on the calling thread; others
 * first launch a coroutine on IO, Default or Main to read the database, goals, the account or
 * device state. Data comes from HealthDataBase DAOs, FlutterDataUtil, WholePlanManager, GoalUtil,
 * DataStoreUtil and device providers found through ServiceLoader, and goes back as booleans,
 * numbers, maps or Gson JSON strings. A Flutter Result accepts one reply, so branches that wait
 * for a dialog, a login or a device connection pass it to a callback instead of replying at once.
 * The plan helpers replace, save and serialise a two-week exercise plan.
 */
package com.transsion.module.health.flutter

import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.common.health.PlanModifyState
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.global.WholePlanManager
import com.transsion.spi.device.IDeviceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.icu.text.SimpleDateFormat
import android.text.TextUtils
import android.text.format.DateFormat
import dateutil.StringFormatter
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.PhoneBloodOxygenEntity
import com.transsion.common.db.entity.PhoneHeartRateEntity
import com.transsion.common.db.entity.WeightEntity
import com.transsion.common.utils.GoalUtil
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.flutter.FlutterDialogClickListener
import com.transsion.common.flutter.SelectTimeClickListener
import com.transsion.common.utils.UserInfoUtil
import com.transsion.common.utils.shareBitmap
import com.transsion.module.health.R
import com.transsion.spi.common.FlutterHandlerSpi
import com.transsion.spi.common.IBloodOxygenSpi
import com.transsion.spi.sport.ISportTodayDistSpi
import com.transsion.widgetslib.dialog.DateTimeDialog
import java.time.ZoneId
import java.util.ServiceLoader
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import com.transsion.common.api.LoadDataUtil
import timepicker.BatterySavingListener
import app.format.WatchDialLayoutListener

/**
 * Implements FlutterHandlerSpi so health method calls can be routed here; apart from lazily loaded
 * providers and one shared Gson, it keeps no state between calls.
 */
class HealthFlutterHandler : FlutterHandlerSpi {

    /**
     * Prefix for this handler's log lines.
     */
    internal val tag = "HealthFlutterHandler"
    /**
     * Shared message text for result.error replies when a required argument key is absent.
     */
    internal val argumentLostMessage = "argument lost"
    /**
     * Detail text for the day-based queries, which all need day_time.
     */
    private val dayTimeNullMessage = "argument day_time is null"

    /**
     * Main dispatcher that handleLoginGetUser switches to before calling into the channel, because
     * Flutter channel calls belong on the platform thread.
     */
    internal val dispatcher = Dispatchers.Main

    /**
     * First IDeviceManagerSpi provider visible to this class's loader, looked up once on first
     * use. The connection-state branches skip their reply when it is null.
     */
    private val deviceManagerSpi: IDeviceManagerSpi? by lazy {
        ServiceLoader.load(
            IDeviceManagerSpi::class.java,
            this::class.java.classLoader
        ).first()
    }

    /**
     * Kept as a Lazy object rather than a delegate, so other code reads it through value.
     * createWholePlan uses it to read each day's sport time.
     */
    internal val sportTodayDistSpi: Lazy<ISportTodayDistSpi?> = lazy {
        ServiceLoader.load(
            ISportTodayDistSpi::class.java,
            this::class.java.classLoader
        ).first()
    }

    private val bloodOxygenSpi: IBloodOxygenSpi? by lazy {
        ServiceLoader.load(
            IBloodOxygenSpi::class.java,
            this::class.java.classLoader
        ).first()
    }

    /**
     * One Gson instance turns sleep lists, blood oxygen rows and plan maps into the JSON strings
     * sent to Flutter.
     */
    internal val gson = Gson()

    /**
     * Routes by call.method. Branches that launch coroutines return at once and reply later from
     * that coroutine. Method names not listed fall to the empty else branch and get no reply.
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
        context: Context,
        methodChannel: MethodChannel
    ) {
        when (call.method) {
            "set_height" -> {
                // Each launch uses a new scope that is not kept anywhere, so nothing here cancels
                // the work once started. setHeightFromCall receives the application context, not
                // the activity.
                CoroutineScope(Dispatchers.IO).launch {
                    setHeightFromCall(this@HealthFlutterHandler, context.applicationContext, call, result)
                }
            }

            "get_recommend_step" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    fetchRecommendStep(context, result)
                }
            }

            "is_login" -> {
                // A missing isShowDialog counts as false, which reads the stored login state
                // without showing any UI.
                val isShowDialog = call.argument<Boolean>("isShowDialog") ?: false
                if (isShowDialog) {
                    (CustomFlutterActivity.instance)?.let { customFlutterActivity ->
                        // The call is answered once, at once; a later sign-in is not replied again.
                        result.success(
                            SeltaLioUtil.checkLogin(
                                customFlutterActivity,
                                customFlutterActivity.supportFragmentManager
                            ) {}
                        )
                    } ?: run {
                        // Without an activity to host the login dialog, the caller is told false.
                        result.success(false)
                    }
                } else {
                    val isLogin = SeltaLioUtil.isLogin()
                    result.success(isLogin)
                }
            }

            "to_android_home" -> {
                (CustomFlutterActivity.instance)?.let { customFlutterActivity ->
                    val intent = Intent(Intent.ACTION_MAIN)
                    // Starting the home category puts the app behind the launcher; this branch
                    // never answers result.
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    customFlutterActivity.startActivity(intent)
                }
            }

            "share_image_file" -> {
                // The share chooser starts from the current Flutter activity when one exists,
                // falling back to the context passed in.
                val activityContext: Context? = CustomFlutterActivity.instance
                shareImage(activityContext ?: context, call, result)
            }

            "set_person_information" -> {
                // hasArgument checks only that each key is present; the !! below then require all
                // four values to be non-null.
                if (call.hasArgument("gender")
                    && call.hasArgument("height")
                    && call.hasArgument("weight")
                    && call.hasArgument("birthday")
                ) {
                    val gender = call.argument<Int>("gender")
                    val height = call.argument<Int>("height")
                    // weight arrives as a Dart double and is narrowed to Float. birthday arrives
                    // as a numeric String and is parsed to Long, so non-numeric text throws
                    // NumberFormatException.
                    val weight = call.argument<Double>("weight")?.toFloat()
                    val birthday = call.argument<String>("birthday")?.toLong()
                    LogUtil.info(
                        "$tag#setPersonInformation, gender: $gender, height: $height, " +
                                "weight: $weight, birthday: $birthday"
                    )
                    // The reply comes from WholePlanManager's callback, with whatever value it
                    // passes, not from this branch.
                    WholePlanManager.setPersonInformation(
                        gender!!,
                        height!!,
                        weight!!,
                        birthday!!,
                        { result.success(it) }
                    )
                } else {
                    result.error("", argumentLostMessage, "please check arguments")
                }
            }

            "get_person_information" -> {
                // Runs on Default rather than IO. The helper receives this handler and answers
                // result itself.
                CoroutineScope(Dispatchers.Default).launch {
                    fetchPersonInformation(result, this@HealthFlutterHandler)
                }
            }

            "show_time_picker_dialog" -> {
                // Without configs the branch returns before logging and never answers result.
                if (!call.hasArgument("configs")) return
                val configs = call.argument<Map<String, Any>>("configs")
                LogUtil.warn("time_picker_dialog configs: ${call.argument<Any>("configs")}")
                // As the arithmetic below treats it, selectTimestamp holds epoch milliseconds when
                // showDate is true, and milliseconds since local midnight when it is false.
                val defaultTime = configs?.get("selectTimestamp") as String
                LogUtil.info("time_picker_dialog CustomFlutterActivity.instance: ${CustomFlutterActivity.instance}")
                (CustomFlutterActivity.instance)?.let { customFlutterActivity ->
                    val showDate = configs["showDate"] as Boolean
                    val title = configs["title"] as String
                    // A missing or non-Long maxTime means no upper limit; the value is handed to
                    // BatterySavingListener.
                    val pickTimeLimit = configs["maxTime"] as? Long ?: Long.MAX_VALUE
                    val defaultTimeLong = defaultTime.toLong()
                    // Shared with the dialog listeners, which update the selected time
                    val selectTimeLong = Ref.LongRef()
                    // 0 stands for no preset choice, so the dialog opens on the current time.
                    selectTimeLong.element = if (defaultTimeLong != 0L) {
                        defaultTimeLong
                    } else {
                        System.currentTimeMillis()
                    }
                    val calendar = Calendar.getInstance()
                    calendar.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
                    if (!showDate) {
                        val current = System.currentTimeMillis()
                        // current % day is the time elapsed since UTC midnight, so the first
                        // subtraction lands on UTC midnight; subtracting ZONE_OFFSET then shifts
                        // by the zone. Example at UTC+8 (offset 28,800,000) with a current time of
                        // 10:00 UTC: subtracting 36,000,000 gives 00:00 UTC, and subtracting
                        // 28,800,000 gives 16:00 UTC the day before, which is 00:00 local.
                        val startTime = current - (current % (24 * 3600 * 1000)) - calendar.get(Calendar.ZONE_OFFSET)
                        val timeOffset = calendar.get(Calendar.ZONE_OFFSET)
                        LogUtil.info("showDatePickDialog, current: $current, startTime: $startTime, timeOffset: $timeOffset")
                        // In time-only mode the preset is an offset from that midnight, so a
                        // preset of 30,600,000 opens the picker at 08:30 local.
                        selectTimeLong.element = startTime + defaultTimeLong
                    }
                    // The calendar now holds the preset in the system zone. It supplies either
                    // year, month and day or hour and minute to the dialog.
                    calendar.timeInMillis = selectTimeLong.element
                    LogUtil.info(
                        "showDatePickDialog, showDate: $showDate, defaultTime: $defaultTimeLong, " +
                                "selectTime: ${selectTimeLong.element}, calendarTime: ${calendar.timeInMillis}"
                    )

                    // Two constructors: a date picker seeded with year, month and day, or a time
                    // picker seeded with hour and minute.
                    val dialog: DateTimeDialog =
                        if (showDate) {
                            DateTimeDialog(
                                customFlutterActivity,
                                calendar[Calendar.YEAR],
                                calendar[Calendar.MONTH],
                                calendar[Calendar.DAY_OF_MONTH]
                            )
                        } else {
                            DateTimeDialog(
                                calendar[Calendar.HOUR_OF_DAY],
                                calendar[Calendar.MINUTE],
                                customFlutterActivity
                            )
                        }
                    // The activity keeps a reference to the open dialog in its gdprDialog
                    // property.
                    customFlutterActivity.gdprDialog = dialog
                    dialog.setFormat(if (showDate) "yyyy-MM-dd" else "HH:mm")
                    val builder = dialog.builder
                    builder.params.run {
                        this.title = title
                        cancelable = true
                        canceledOnTouchOutside = true
                    }
                    // The listener, the confirm handler and this code all share selectTimeLong, so
                    // the value confirmed is the last one written there. The listener also
                    // receives pickTimeLimit and the dialog.
                    dialog.listener = BatterySavingListener(pickTimeLimit, dialog, selectTimeLong)
                    // Confirm hands result and the shared selected time to
                    // SelectTimeClickListener, which receives this call's Result.
                    builder.setPositiveButton(
                        customFlutterActivity.getResources()
                            .getText(com.transsion.common.R.string.common_confirm),
                        SelectTimeClickListener(
                            result,
                            selectTimeLong
                        )
                    )
                    // Cancel uses FlutterDialogClickListener, which is not given result.
                    builder.setNegativeButton(
                        customFlutterActivity.getResources()
                            .getText(com.transsion.common.R.string.common_cancel),
                        FlutterDialogClickListener()
                    )
                    // createDialog comes after all builder settings, because the title override
                    // below is applied to the built dialog.
                    val promptDialog = dialog.createDialog()
                    promptDialog.apply {
                        if (!showDate) {
                            // When the device uses 12-hour time, the title is replaced by the
                            // preset time with an AM/PM marker. Chinese puts the marker first;
                            // other languages put it after the time.
                            if (!DateFormat.is24HourFormat(customFlutterActivity)) {
                                setTitle(
                                    SimpleDateFormat(
                                        if (WatchDialLayoutListener.isLanguage("zh")) {
                                            "a hh:mm"
                                        } else {
                                            "hh:mm a"
                                        }
                                    ).format(Date(selectTimeLong.element))
                                )
                            }
                        }
                        show()
                    }
                }
            }

            "get_system_time_format" -> {
                val is24HourFormat: Boolean = DateFormat.is24HourFormat(context)
                result.success(is24HourFormat)
            }

            "set_weight" -> {
                if (call.hasArgument("weight")) {
                    // A null weight value skips both the insert and the reply.
                    val weight = call.argument<Double>("weight")?.toFloat()
                    weight?.let {
                        // Drops the milliseconds, so 1,000,012,345 is stored as 1,000,012,000.
                        val lastTimeStamp = System.currentTimeMillis().div(1000).times(1000)
                        // The row is written synchronously on the caller's thread before the
                        // reply; only the remote copy is sent in the background.
                        HealthDataBase.getInstance().getWeightDao().insert(
                            WeightEntity(
                                time = lastTimeStamp,
                                weight = it
                            )
                        )

                        CoroutineScope(Dispatchers.IO).launch {
                            // Remote saving happens only for a signed-in account; the local row is
                            // kept either way.
                            if (SeltaLioUtil.isLogin()) {
                                LoadDataUtil.saveWeightToRemote(it)
                            }
                        }
                        // result gets null as soon as the local insert finishes, without waiting
                        // for the remote save.
                        result.success(null)
                    }
                } else {
                    result.error("set_weight error", argumentLostMessage, "argument weight is null")
                }
            }

            "get_height" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    fetchHeight(context, result)
                }
            }

            "get_weight_goal" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    fetchGoalWeight(context, result)
                }
            }

            "get_three_circle_goal" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    fetchThreeCircleGoal(result, this@HealthFlutterHandler, methodChannel)
                }
            }

            "heart_blood_is_support" -> {
                val flutterContext = CustomFlutterActivity.instance ?: context
                result.success(FlutterDataUtil.isSupportHeartRateBloodOxygenSensor(flutterContext))
            }

            "heart_blood_register" -> {
                LogUtil.debug("$tag#HEART_BLOOD_REGISTER")
                val flutterContext = CustomFlutterActivity.instance ?: context
                // The registration helper takes result, so the measurement reply comes from there
                // rather than from this branch.
                FlutterDataUtil.registerHeartRateBloodOxygenSensorListener(flutterContext, result)
            }

            "heart_blood_show_gdpr" -> {
                (CustomFlutterActivity.instance)?.let { customFlutterActivity ->
                    customFlutterActivity.showGdprDialog(call, result)
                }
            }

            "heart_blood_un_register" -> {
                // No reply is sent after unregistering.
                FlutterDataUtil.unregisterHeartRateBloodOxygenSensorListener()
            }

            "send_measure_heart_blood_value" -> {
                // Both values are required, and a missing one ends the branch silently. This
                // branch never answers result, even after saving.
                val heartRate = call.argument<Int>("heartRate") ?: return
                LogUtil.debug("$tag#RECEIVE_HEART_BLOOD, heartRate: $heartRate")
                val bloodOxygen = call.argument<Int>("bloodOxygen") ?: return
                LogUtil.debug("$tag#RECEIVE_HEART_BLOOD, heartRate: $heartRate, bloodOxygen: $bloodOxygen")
                CoroutineScope(Dispatchers.IO).launch {
                    // saveHeartBloodMeasureResult stores both values under one shared timestamp.
                    saveHeartBloodMeasureResult(heartRate, bloodOxygen)
                }
            }

            "day_heart_rate_list" -> {
                if (call.hasArgument("day_time")) {
                    call.argument<Long>("day_time")?.let { day_time ->
                        val dayHeartRateList = FlutterDataUtil.getDayHeartRateList(day_time)
                        result.success(dayHeartRateList)
                    }
                } else {
                    result.error("day_heart_rate_list error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "day_sleep_list" -> {
                if (call.hasArgument("day_time")) {
                    call.argument<Long>("day_time")?.let { day_time ->
                        val handleDayList = FlutterDataUtil.getDaySleepList(day_time).sortedBy { it.startTime }
                        val dayListJson = gson.toJson(handleDayList)
                        LogUtil.info("dayTime: $day_time, origin dayListJson:$dayListJson")
                        //按照拼接夜间睡眠
                        val stays = arrayListOf<SleepBean>()
                        val nights = arrayListOf<SleepBean>()
                        handleDayList.forEach {
                            //当天睡觉时间大于18点算到晚上
                            if (it.startTime >= 18 * 60) {
                                stays.add(it)
                            } else {
                                //第二天凌晨睡眠算到晚上
                                nights.add(it)
                            }
                        }
                        // Evening rows come first, then the rest. Reading startTime as minutes of
                        // the day against 18*60 = 1080, start times 60 and 1350 (01:00 and 22:30)
                        // come back as 1350, 60, putting one night's sleep in order.
                        val finallyList = arrayListOf<SleepBean>()
                        finallyList.addAll(stays)
                        finallyList.addAll(nights)

                        val handlerJson = gson.toJson(finallyList)
                        LogUtil.info("dayTime: $day_time, handler dayListJson:$handlerJson")
                        // The reply is a JSON string, unlike the step and heart rate lists, which
                        // are passed on as FlutterDataUtil returns them.
                        result.success(handlerJson)
                    }
                } else {
                    result.error("day_sleep_list error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "day_step_list" -> {
                if (call.hasArgument("day_time")) {
                    call.argument<Long>("day_time")?.let { day_time ->
                        val dayStepList = FlutterDataUtil.getDayStepList(day_time)
                        result.success(dayStepList)
                    }
                } else {
                    result.error("day_step_list error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "three_circle_list" -> {
                // Only the key is checked here; fetchSportDistance reads day_time itself and
                // answers result.
                if (call.hasArgument("day_time")) {
                    CoroutineScope(Dispatchers.IO).launch {
                        fetchSportDistance(this@HealthFlutterHandler, call, result)
                    }
                } else {
                    result.error("three_circle_list error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "set_three_circle_goal" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    setThreeCircleGoal(call, result)
                }
            }

            "get_user" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    loadUser(this, this@HealthFlutterHandler, result, context, methodChannel)
                }
            }

            "month_has_data" -> {
                if (call.hasArgument("type") && call.hasArgument("month_str")) {
                    val type = call.argument<String>("type")
                    // A null month_str becomes an empty string, while a null type is passed on as
                    // null.
                    val month = call.argument<String>("month_str") ?: ""
                    CoroutineScope(Dispatchers.IO).launch {
                        monthHasDataTask(this@HealthFlutterHandler, type, month, result, methodChannel)
                    }
                } else {
                    result.error(
                        "month_has_data error",
                        argumentLostMessage,
                        "argument type or month_str is null"
                    )
                }
            }

            "day_weight" -> {
                if (call.hasArgument("day_time")) {
                    // The bounds are local midnight of day_time and the following midnight.
                    // add(DATE, 1) follows the calendar, so a day with a clock change keeps its
                    // real length.
                    call.argument<Long>("day_time")?.let { current_time ->
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = current_time
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0
                        val startTime = calendar.timeInMillis
                        calendar.add(Calendar.DATE, 1)
                        val endTime = calendar.timeInMillis
                        val weightList = HealthDataBase.getInstance().getWeightDao().getWeightListInRange(
                            startTime, endTime
                        )
                        var weight = 0f
                        var count = 0
                        weightList?.forEach {
                            weight += it.weight
                            count++
                        }
                        // Mean of all rows, cut to one decimal without rounding: 70.0 and 70.25
                        // average 70.125; times 10 is 701.25, toInt gives 701, and dividing by 10
                        // gives 70.1. No rows gives 0.
                        result.success(if (count != 0) ((weight / count) * 10).toInt() / 10f else 0f)
                    }
                } else {
                    result.error("day_weight error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "day_last_weight" -> {
                if (call.hasArgument("day_time")) {
                    call.argument<Long>("day_time")?.let { current_time ->
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = current_time
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        calendar[Calendar.MILLISECOND] = 0
                        val startTime = calendar.timeInMillis
                        calendar.add(Calendar.DATE, 1)
                        val oneDayEnd = calendar.timeInMillis
                        // For today the range stops at the given time, so later entries are
                        // ignored; for past days it covers the whole day.
                        val endTime =
                            if (StringFormatter.isSameDay(current_time, System.currentTimeMillis())) {
                                current_time
                            } else {
                                oneDayEnd
                            }
                        val weightList = HealthDataBase.getInstance().getWeightDao().getWeightListInRange(
                            startTime, endTime
                        )
                        // The latest entry by time wins. With no entries, the map carries time 0
                        // and weight 0.0.
                        val finalWeight = weightList?.maxByOrNull { it.time }

                        val resultMap = linkedMapOf<String, Any>()
                        finalWeight?.let {
                            resultMap["time"] = it.time
                            resultMap["weight"] = it.weight
                        } ?: kotlin.run {
                            resultMap["time"] = 0
                            resultMap["weight"] = 0.0f
                        }

                        result.success(resultMap)
                    }
                } else {
                    result.error("day_last_weight error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "time_last_weight" -> {
                if (call.hasArgument("day_time")) {
                    call.argument<Long>("day_time")?.let { current_time ->
                        val weightList = HealthDataBase.getInstance().getWeightDao().getWeightsAfter(
                            current_time
                        )
                        val finalWeight =
                            if (!weightList.isNullOrEmpty() && weightList.first().weight != 0.0f) weightList.first().weight else 0.0f

                        result.success(finalWeight)
                    }
                } else {
                    result.error("day_weight error", argumentLostMessage, dayTimeNullMessage)
                }
            }

            "cancel_whole_plan" -> {
                // deletePlan receives the current time; the reply is null whatever Boolean the
                // callback gets.
                val statTime = System.currentTimeMillis()
                WholePlanManager.deletePlan(CancelWholePlanCallback(result), statTime)
            }

            "set_weight_goal" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    setWeightGoal(call, result, context)
                }
            }

            "record_sport_data" -> {
                // All three keys must be present, but their values may still be null and are
                // passed on as they are.
                if (!call.hasArgument("type") || !call.hasArgument("mStartTime") || !call.hasArgument("mDuration")) {
                    result.error("record_sport_data argument error", "please check argument", "")
                } else {
                    val type = call.argument<Int>("type")
                    val mStartTime = call.argument<Long>("mStartTime")
                    val mDuration = call.argument<Int>("mDuration")
                    CoroutineScope(Dispatchers.IO).launch {
                        // The reply is whatever recordSportData returns, sent from the IO
                        // coroutine.
                        result.success(WholePlanManager.recordSportData(type, mStartTime, mDuration))
                    }
                }
            }

            "destroy_flutter_engine" -> {
                // Only logs; the call gets no reply.
                LogUtil.debug("$tag#DESTROY_FLUTTER_ENGINE")
            }

            "add_wear_device" -> {
                // For each IDeviceSpi provider, checkLogin returning true starts the scan at once.
                // StartScanCallback, also handed to checkLogin, starts the same scan whenever it
                // is invoked, whatever Boolean it gets.
                ServiceLoader.load(IDeviceSpi::class.java, this.javaClass.classLoader).forEach { spi ->
                    val activity = CustomFlutterActivity.instance ?: return@forEach
                    if (SeltaLioUtil.checkLogin(
                            activity,
                            activity.supportFragmentManager,
                            StartScanCallback(spi, activity)
                        )
                    ) {
                        spi.startScanActivity(activity, "rate", true)
                    }
                }
                // This loop uses the default ServiceLoader class loader, not this class's. Each
                // provider's coroutine replies true through addWearDevice once it sees a
                // connection.
                ServiceLoader.load(IDeviceManagerSpi::class.java).forEach { spi ->
                    CoroutineScope(Dispatchers.IO).launch {
                        addWearDevice(spi, result)
                    }
                }
            }

            "whole_plan_finished_report" -> {
                LogUtil.info("$tag#getSportPlanFinishedReport")
                // SportPlanFinishedReportCallback, given this handler and result, produces the
                // report and the reply.
                WholePlanManager.getSportPlanFinishedReport(SportPlanFinishedReportCallback(this, result))
            }

            "get_whole_plan" -> {
                val currentDayTimeStamp = System.currentTimeMillis()
                // The plan is looked up by the current time; if none is found, the reply is an
                // error with code get_whole_plan.
                WholePlanManager.getWholePlan(currentDayTimeStamp)?.let {
                    result.success(gson.toJson(generatePlanEffort(it)))
                } ?: run { result.error("get_whole_plan", "no plan", "") }
            }

            "create_whole_plan" -> {
                // Plan creation runs on Default because it waits for the old plan's deletion and
                // reads sport time for each day.
                CoroutineScope(Dispatchers.Default).launch {
                    createWholePlan(call, result)
                }
            }

            "update_whole_plan" -> {
                CoroutineScope(Dispatchers.Default).launch {
                    updateWholePlan(call, result)
                }
            }

            "switch_whole_plan_state" -> {
                if (call.hasArgument("isRemind")) {
                    // A present but null isRemind throws here.
                    val switchStatus = call.argument<Boolean>("isRemind")!!
                    // The flag changes on the in-memory plan first and is then saved with UPDATE.
                    // With no current plan nothing is saved, yet the call still replies null.
                    WholePlanManager.currentPlan()?.run {
                        mIsRemind = switchStatus
                    }
                    if (WholePlanManager.currentPlan() != null) {
                        WholePlanManager.saveToLocal(
                            WholePlanManager.currentPlan()!!,
                            PlanModifyState.UPDATE
                        )
                    }
                    result.success(null)
                } else {
                    result.error(
                        "switch_whole_plan_state error",
                        argumentLostMessage,
                        "`isRemind` is not exist"
                    )
                }
            }

            "update_plan_reminder" -> {
                if (call.hasArgument("remindTime")) {
                    val time = call.argument<Int>("remindTime")!!
                    // UpdatePlanReminderAction carries result and makes the reply once the
                    // reminder time is updated.
                    WholePlanManager.updateReminderTime(time, UpdatePlanReminderAction(result))
                } else {
                    result.error("update_plan_reminder error", "argument error", "remindTime")
                }
            }

            "get_watch_connect_state" -> {
                // Connected means getConnectedDevice returns non-null; a null provider leaves the
                // call unanswered.
                deviceManagerSpi?.let { spi ->
                    result.success(spi.getConnectedDevice() != null)
                }
            }

            "get_watch_history_connect_state" -> {
                deviceManagerSpi?.let { spi ->
                    val device = spi.getHistoryConnectDeviceAsync()
                    LogUtil.error("#getWatchHistoryConnectState: ${device.isNotEmpty()}")
                    result.success(device.isNotEmpty())
                }
            }

            "wear_start_measure_blood_oxygen" -> {
                startMeasureOxygen(result)
            }

            "wear_stop_measure_blood_oxygen" -> {
                stopMeasureOxygen(result)
            }

            "wear_recent_blood_oxygen_list" -> {
                // Reads the limit and replies with JSON on the calling thread.
                getWearRecentBloodOxygenList(call, result)
            }

            else -> {}
        }
    }

    /**
     * Helpers that need no handler instance; handleLoginGetUser receives the handler as a
     * parameter to use its dispatcher.
     */
    companion object {

        /**
         * Runs watchBloodOxy for one provider on the main thread and suspends until it returns.
         */
        private suspend fun startMeasureOxygenAsync(spi: IDeviceManagerSpi) = withContext(Dispatchers.Main) {
            watchBloodOxy(spi)
        }

        /**
         * Replies once. It sends false as soon as a provider has no connected device, returning
         * from this function and ending the loop. It sends true after every provider has started a
         * measurement, and also true when no provider is found. Any thrown error sends false. Each
         * provider's watchBloodOxy is launched on Main before its device is checked, so it runs
         * even when false is sent.
         */
        private fun startMeasureOxygen(result: MethodChannel.Result) {
            try {

                LogUtil.debug("HeartRateBloodOxygen#startMeasureOxygen")
                ServiceLoader.load(IDeviceManagerSpi::class.java, this::class.java.classLoader)
                    .forEach { spi ->
                        CoroutineScope(Dispatchers.Main).launch {
                            startMeasureOxygenAsync(spi)
                        }
                        // Without a connected device false is reported back
                        spi.getConnectedDevice()?.startMeasureBloodOxygen() ?: return result.success(false)
                    }
                result.success(true)

            } catch (e: Throwable) {
                result.success(false)
                LogUtil.error("HeartRateBloodOxygen#startMeasureOxygen, error: ${e.message}")
            }
        }

        /**
         * Stops the measurement on each provider's connected device, if there is one, and replies
         * true after each provider, even without a device. With no provider found there is no
         * reply; a thrown error replies false.
         */
        private fun stopMeasureOxygen(result: MethodChannel.Result) {
            try {
                LogUtil.debug("HeartRateBloodOxygen#stopMeasureOxygen")
                ServiceLoader.load(IDeviceManagerSpi::class.java, this::class.java.classLoader)
                    .forEach { spi ->
                        spi.getConnectedDevice()?.stopMeasureBloodOxygen()
                        result.success(true)
                    }
            } catch (e: Throwable) {
                result.success(false)
                LogUtil.error("HeartRateBloodOxygen#stopMeasureOxygen, error: ${e.message}")
            }
        }

        /**
         * Replies at once with the cached name, avatar URL and gender code. It then fetches the
         * account profile and, if anything differs, stores it and pushes the full updated map to
         * Flutter. mainActivityContext must be the Application, since it is cast for each
         * DataStore access.
         */
        internal suspend fun handleLoginGetUser(
            handler: HealthFlutterHandler,
            scope: CoroutineScope,
            resultMap: MutableMap<String, Any>,
            result: MethodChannel.Result,
            mainActivityContext: Context,
            mCustomFlutterMethodChannel: MethodChannel
        ) {
            // Set whenever a value in resultMap changes after the first reply; only then is the
            // update pushed.
            var isSynchronize = false
            val localUserName =
                DataStoreUtil.output(
                    mainActivityContext as Application,
                    "user_name",
                    ""
                ) as String
            var localAvatarUrl =
                DataStoreUtil.output(
                    mainActivityContext as Application,
                    "avatar_url",
                    ""
                ) as String
            resultMap["user_name"] = localUserName
            resultMap["avatar_url"] = localAvatarUrl
            val genderValue = DataStoreUtil.output(
                mainActivityContext,
                "key_gender",
                0
            )
            // The stored gender number is sent in its text form.
            resultMap["gender_code"] = genderValue.toString()

            // The first reply uses only local values, so the screen does not wait for the network.
            // Later changes must go through the channel because result has already been used.
            result.success(resultMap)

            val userInfo = SeltaLioUtil.getUserInfo(scope)
            // With no profile, the cached reply stands and nothing is pushed.
            if (userInfo == null) return
            val nickname = userInfo.optString("nickname")
            // Name choice: a non-empty nickname first, then a non-empty username, then the default
            // name. A stored name is overwritten only when the chosen one differs from it.
            if (!TextUtils.isEmpty(nickname)) {
                if (nickname != localUserName) {
                    resultMap["user_name"] = nickname
                    DataStoreUtil.input(
                        mainActivityContext as Application,
                        "user_name",
                        nickname
                    )
                    isSynchronize = true
                }
            } else {
                val username = userInfo.optString("username")
                if (TextUtils.isEmpty(username)) {
                    // The default name is sent but not stored, and it always counts as a change,
                    // so a push follows.
                    resultMap["user_name"] = UserInfoUtil.getDefaultUserName(mainActivityContext as Application)
                    isSynchronize = true
                } else {
                    if (username != localUserName) {
                        resultMap["user_name"] = username
                        DataStoreUtil.input(
                            mainActivityContext as Application,
                            "user_name",
                            username
                        )
                        isSynchronize = true
                    }
                }
            }
            // 更新头像
            val avatarUrl = userInfo.optString("avatarUrl") ?: ""
            // An empty avatar URL from the account never clears the cached one.
            if (!TextUtils.isEmpty(avatarUrl) && avatarUrl != localAvatarUrl) {
                localAvatarUrl = avatarUrl
                resultMap["avatar_url"] = localAvatarUrl
                DataStoreUtil.input(
                    mainActivityContext as Application,
                    "avatar_url",
                    localAvatarUrl
                )
                isSynchronize = true
            }
            if (isSynchronize) {
                // Switches to the handler's Main dispatcher for the channel call. Every value is
                // turned into a String first, so all fields arrive with one type.
                withContext(handler.dispatcher) {
                    HandleLoginGetUserUpdate(mCustomFlutterMethodChannel, resultMap.mapValues { it.value.toString() })()
                }
            }
        }
    }

    /**
     * Replies with a JSON array of the most recent watch blood oxygen rows, up to limit. A missing
     * limit or any thrown error replies an empty string instead of an error.
     */
    private fun getWearRecentBloodOxygenList(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            if (call.hasArgument("limit")) {
                // limit is read as Number, so a Dart int decoded as Integer or as Long both work.
                // A present but null limit throws and is caught below.
                val limit = call.argument<Number>("limit")!!.toInt()
                val list = HealthDataBase.getInstance().getWatchBloodOxygenDao().getRecent(limit)
                result.success(gson.toJson(list))
            } else {
                result.success("")
                LogUtil.error("HeartRateBloodOxygen#getWearRecentBloodOxygenList, limit is null")
            }
        } catch (e: Throwable) {
            result.success("")
            LogUtil.error("HeartRateBloodOxygen#getWearRecentBloodOxygenList, error: ${e.message}")
        }
    }

    /**
     * Decodes the byte array with BitmapFactory and opens the share sheet with the common share
     * title. A present but null imageData ends without a reply.
     */
    private fun shareImage(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        LogUtil.warn("$tag#goToshare")
        if (call.hasArgument("imageData")) {
            val imageData = call.argument<ByteArray>("imageData")
            imageData?.let {
                val bitmap = BitmapFactory.decodeByteArray(imageData, 0, it.size)
                context.shareBitmap(bitmap, context.getString(R.string.common_share))
                result.success(null)
            }
        } else {
            result.error("share_image_file", argumentLostMessage, null)
        }

    }

    /**
     * Suspends until connectStateFlow emits STATE_CONNECTED, then replies true once. Earlier
     * states are only logged; if no connection ever comes, the call stays unanswered.
     */
    suspend fun addWearDevice(
        deviceManager: IDeviceManagerSpi,
        result: MethodChannel.Result
    ) {
        deviceManager.connectStateFlow.first {
            if (it == ConnectState.STATE_CONNECTED) {
                LogUtil.debug("HeartRateBloodOxygen#addWearDevice, connected")
                // A MethodChannel result accepts only one reply, so collection ends after the
                // first connected state. A failed reply is only logged.
                runCatching {
                    result.success(true)
                }.onFailure {
                    LogUtil.error("HeartRateBloodOxygen#addWearDevice, error: ${it.message}")
                }
                true
            } else {
                LogUtil.debug("HeartRateBloodOxygen#addWearDevice, connected false it: $it")
                false
            }
        }
    }

    /**
     * Stores a heart rate and blood oxygen value measured with the phone's sensor.
     */
    private suspend fun saveHeartBloodMeasureResult(heartRate: Int, bloodOxygen: Int) = withContext(Dispatchers.IO) {
        // One timestamp for both rows lets the heart rate and blood oxygen readings of one
        // measurement be matched by time.
        val time = System.currentTimeMillis()
        HealthDataBase.getInstance().getPhoneHeartRateDao().insert(PhoneHeartRateEntity(time, heartRate, true, "", 0))
        HealthDataBase.getInstance().getPhoneBloodOxygenBaseDao().insert(PhoneBloodOxygenEntity(time, bloodOxygen, true, "", 0))
    }

    /**
     * All three goals must be non-null Ints; otherwise the reply is an error and GoalUtil is not
     * called. On success the reply is null, sent after GoalUtil returns.
     */
    private suspend fun setThreeCircleGoal(call: MethodCall, result: MethodChannel.Result) {
        val stepGoal = call.argument<Int>("step_goal")
        val caloriesGoal = call.argument<Int>("calories_goal")
        val durationGoal = call.argument<Int>("sport_duration_goal")
        if (stepGoal == null || caloriesGoal == null || durationGoal == null) {
            result.error("set_three_circle_goal error", argumentLostMessage, "please check arguments")
            return
        }
        GoalUtil.setThreeCircleGoal(stepGoal, caloriesGoal, durationGoal)
        result.success(null)
    }

    /**
     * weight_goal is read as Number, so either an integer or a decimal from Dart passes before
     * being narrowed to Float. GoalUtil receives the application context.
     */
    private suspend fun setWeightGoal(call: MethodCall, result: MethodChannel.Result, context: Context) {
        val weightGoal = call.argument<Number>("weight_goal")
        if (weightGoal == null) {
            result.error("set_weight_goal error", argumentLostMessage, "argument weight_goal is null")
            return
        }
        GoalUtil.setWeightGoal(context.applicationContext as Application, weightGoal.toFloat())
        result.success(null)
    }

    /**
     * Login callback for add_wear_device: it ignores isLogin and opens the scan screen with the
     * same arguments as the direct path.
     */
    internal class StartScanCallback(
        private val device: IDeviceSpi,
        private val activity: CustomFlutterActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isLogin: Boolean) {
            device.startScanActivity(activity, "rate", true)
        }
    }

    /**
     * Adapts deletePlan's Boolean callback to a null reply, so success and failure look the same
     * to Flutter.
     */
    private class CancelWholePlanCallback(private val result: MethodChannel.Result) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = result.success(null)
    }

    /**
     * 通过flutter的创建并保存WholePlanEntity
     */
    suspend fun createWholePlan(call: MethodCall, result: MethodChannel.Result) {
        try {
            // This checks only that the keys are present, not their values. A null weightGoal,
            // goalType, isRemind or remindTime throws at the !! below and lands in the catch,
            // which logs it and replies with an error.
            if (!(call.hasArgument("timeGoal") && call.hasArgument("exerciseDay")
                        && call.hasArgument("isRemind") && call.hasArgument("goalType")
                        && call.hasArgument("remindTime") && call.hasArgument("weightGoal"))
            ) {
                result.error("create_whole_plan error",
                    argumentLostMessage,
                    "please check the arguments")
                return
            }
            // A null timeGoal falls back to 20.
            val timeGoal: Int = call.argument<Int>("timeGoal") ?: 20
            val exerciseDay: List<Int>? = call.argument<List<Int>>("exerciseDay")
            val isRemind: Boolean? = call.argument<Boolean>("isRemind")
            val goalType: Int? = call.argument<Int>("goalType")
            val remindTime: Int? = call.argument<Int>("remindTime")
            val weightGoal: Double? = call.argument<Double>("weightGoal")
            val currentTime = System.currentTimeMillis()
            val initialCalendar = Calendar.getInstance().apply {
                time = Date(currentTime)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startTime = initialCalendar.time.time
            // the plan covers two weeks starting at today's midnight
            val endTime = startTime + 1209600000L
            // An empty exerciseDay list ends with an error reply before the old plan is touched.
            if (exerciseDay.isNullOrEmpty()) {
                result.error("create_whole_plan error create sport plan",
                    "exerciseDay: $exerciseDay",
                    "error ','")
                return
            }
            //先删除以前的
            WholePlanManager.getWholePlan(endTime)
                ?.let {
                    // Any plan found at the new end time is deleted first. suspendCoroutine waits
                    // for deletePlan's callback, so the new plan is saved only after the old one
                    // is gone.
                    kotlin.coroutines.suspendCoroutine { done ->
                        WholePlanManager.deletePlan(
                            { deleted -> LogUtil.info("$tag, delete old plan"); done.resumeWith(Result.success(deleted)) },
                            it.mStartTime
                        )
                    }
                }
            // One pass per day: 14 days from startTime in steps of 86,400,000 ms.
            val planList: MutableList<DailyPlanEntity> = mutableListOf()
            (startTime until endTime step 86400000L).forEach { date ->
                val dayOfWeek = Calendar.getInstance().apply {
                    timeInMillis = date
                }[Calendar.DAY_OF_WEEK]
                // exerciseDay holds Calendar.DAY_OF_WEEK numbers, Sunday 1 to Saturday 7; only
                // matching days get a DailyPlanEntity.
                if (exerciseDay.contains(dayOfWeek)) {
                    // A day counts as done when its recorded sport time reaches timeGoal * 60, for
                    // example 1200 for a goal of 20. A missing provider or value counts as 0.
                    val isCurrentCompleted = (sportTodayDistSpi.value?.getDaySportTime(date)
                        ?.toInt() ?: 0) >= timeGoal * 60
                    planList.add(DailyPlanEntity(date,timeGoal,isCurrentCompleted))
                    // Each day that is already done triggers one analytics call.
                    if (isCurrentCompleted) WholePlanManager.uploadSportPlanDayBuryPoint(true)
                }
            }
            val wholePlanEntity = WholePlanEntity(
                startTime,
                endTime,
                planList,
                timeGoal,
                weightGoal!!,
                exerciseDay,
                goalType!!,
                isRemind!!,
                remindTime!!
            )
            // Saved with CREATE before the reply, so a later get_whole_plan can return it; the
            // analytics event follows the reply.
            WholePlanManager.saveToLocal(wholePlanEntity,PlanModifyState.CREATE)
            val effort: Map<String, Any?> = generatePlanEffort(wholePlanEntity)
            result.success(gson.toJson(effort))
            WholePlanManager.sendPlanCreateAnalytics(goalType)
        } catch (e: Exception) {
            LogUtil.error("$tag#createWholePlan(), error: ${e.message}")
            // runCatching stops a second reply from throwing if result was already answered before
            // the failure.
            runCatching { result.error("create_whole_plan error", e.message, null) }
        }
    }

    /**
     * Turns a plan into the map Flutter reads: one map per plan day with date, goal and
     * completion, plus the plan settings and two derived numbers. The create and get replies both
     * use it, so both carry the same keys.
     */
    fun generatePlanEffort(wholePlanEntity: WholePlanEntity): Map<String, Any?> {
        val effort: MutableMap<String, Any> = mutableMapOf()
        // runBlocking runs the body on the calling thread, so effort is complete when it is
        // returned.
        runBlocking {
            val planDayList: MutableList<Map<String, Any>> = mutableListOf()
            wholePlanEntity.mPlanDayList?.forEach {
                val dayMap: MutableMap<String, Any> = linkedMapOf()
                dayMap["date"] = it.date
                dayMap["dailyTimeGoal"] = it.dailyTimeGoal
                dayMap["isComplete"] = it.isComplete
                planDayList.add(dayMap)
            }
            effort["startTime"] = wholePlanEntity.mStartTime
            // The reported end is the start of the last day: a plan spanning startTime to
            // startTime + 14 days reports startTime + 13 days.
            effort["endTime"] = wholePlanEntity.mEndTime - 86400000L
            effort["planDayList"] = planDayList
            effort["timeGoal"] = wholePlanEntity.mTimeGoal
            effort["weightGoal"] = wholePlanEntity.mWeightGoal
            // A plan without exerciseDay throws here.
            effort["exerciseDay"] = wholePlanEntity.mExerciseDay!!
            effort["goalType"] = wholePlanEntity.mGoalType
            effort["isRemind"] = wholePlanEntity.mIsRemind
            effort["remindTime"] = wholePlanEntity.mRemindTime
            // Ten per minute of goal, so a goal of 20 gives 200.
            effort["planCalories"] = wholePlanEntity.mTimeGoal * 10
            // Formatting with Locale.US keeps a dot as the decimal mark, so toFloat can parse it
            // in any device language; 22.46 becomes 22.5.
            effort["planBmi"] = String.format(Locale.US, "%.1f", WholePlanManager.getBmi(wholePlanEntity.mWeightGoal)).toFloat()
        }
        return effort
    }

    /**
     * Orders SleepBean rows by startTime, smallest first; equal start times compare as 0.
     */
    class SleepStartTimeComparator : Comparator<SleepBean> {
        override fun compare(o1: SleepBean, o2: SleepBean): Int = compareValues(o1.startTime, o2.startTime)
    }

}

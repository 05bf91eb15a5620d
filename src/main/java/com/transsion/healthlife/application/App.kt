/*
 * Starts the application process and reacts to later configuration changes. During attachment the
 * instance is published through ApplicationHolder, so later code can reach it, including the
 * time-change receiver registration in onCreate. onCreate installs a crash handler and
 * file-plus-logcat logging, runs library setup and the ServiceLoader-discovered Initialize
 * providers, schedules an hourly wake-up broadcast on a background coroutine, and listens for
 * clock and date broadcasts. onConfigurationChanged forwards each new configuration to the same
 * providers, pushes language changes to Flutter, may rebuild the Flutter engine, and records the
 * screen size in LibraryInitialize's shared fields.
 */
package com.transsion.healthlife.application

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.util.Log
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.transsion.baselib.update.UpdateUtil
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.global.Contants
import com.transsion.common.global.InitTasks
import com.transsion.common.global.LibraryInitialize
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.RemoteExceptionHandler
import com.transsion.hubsdk.TranHubSdkManager
import com.transsion.module.health.global.WholePlanManager
import com.transsion.healthlife.service.HealthReceiver
import com.transsion.spi.common.Initialize
import app.ApplicationHolder
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timechange.TimeChangeRegistry

open class App : Application() {

    protected override fun attachBaseContext(base: Context) {
        // Assigned before super.attachBaseContext so the holder already points at this instance
        // when onCreate runs; the receiver registration at the end of onCreate goes through this
        // field.
        ApplicationHolder.sApplication = this
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.info("onConfigurationChanged:" + newConfig)
        // The notification refresh runs in a coroutine, not inline, and is skipped when
        // isSupportKolun() is true.
        CoroutineScope(Dispatchers.IO).launch {
            if (!KolunDataChanelUtil.isSupportKolun()) {
                LogUtil.debug("App#onConfigurationChanged, sendTodayTotalNotify()")
                HealthNotifyManager.sendTodayTotalNotify(
                    this@App.getApplicationContext(),
                    StepUtil.getTodayStepCount()
                )
            }
        }
        // Each call builds a fresh ServiceLoader, so provider objects are instantiated anew rather
        // than reusing the instances initialized in onCreate.
        val loader: ServiceLoader<Initialize> =
            ServiceLoader.load(Initialize::class.java, App::class.java.classLoader)
        for (initialize in loader) {
            initialize.onConfigurationChanged(this, newConfig)
        }
        val newLocale: Locale = newConfig.getLocales().get(0)
        LogUtil.info("new locale:" + newLocale)
        // Only the language is compared. A country-only change such as en-US to en-GB leaves
        // defaultLocale untouched, sends nothing to Flutter and does not refresh the engine.
        if (newLocale.language != LibraryInitialize.defaultLocale.language) {
            LibraryInitialize.defaultLocale = newLocale
            val languageCode: String = LibraryInitialize.defaultLocale.language
            val countryCode: String = LibraryInitialize.defaultLocale.country
            val script: String = LibraryInitialize.defaultLocale.script
            val channel: MethodChannel? = FlutterUtil.mainChannel
            // When no Flutter main channel exists, the notification is skipped, but defaultLocale
            // has already been updated, so the same language will not be reported again later.
            if (channel != null) {
                val paramMap: MutableMap<String, String> = LinkedHashMap<String, String>()
                paramMap["languageCode"] = languageCode
                paramMap["countryCode"] = countryCode
                paramMap["script"] = script
                channel.invokeMethod("language_change", paramMap)
            }
            val cfg: List<WeakReference<Activity>> = ActivityUtil.activities
            LogUtil.info("ActivityLife# getActivityStack:" + cfg)
            var hasCustomFlutterActivity = false
            // A reference whose activity was collected yields null from get(), which never matches
            // the type check, so cleared entries are simply ignored.
            for (activity in cfg) {
                LogUtil.info("ActivityLife# getActivityStack:" + activity.get())
                if (activity.get() is CustomFlutterActivity) {
                    hasCustomFlutterActivity = true
                }
            }
            // The top activity is checked separately, in addition to the weak-reference stack
            // scanned above.
            if (ActivityUtil.getTopActivity() is CustomFlutterActivity) {
                hasCustomFlutterActivity = true
            }
            ApiLogUtil.logWithFlag(
                "ActivityLife# hasCustomFlutterActivity:",
                hasCustomFlutterActivity,
                LogUtil
            )
            // The engine is rebuilt only when neither the stack nor the top activity holds a
            // CustomFlutterActivity. Failures are logged without the exception and otherwise
            // ignored.
            if (!hasCustomFlutterActivity) {
                try {
                    FlutterUtil.refreshEngine(this)
                } catch (e: Exception) {
                    LogUtil.error("Error refreshEngine")
                }
            }
        }
        LogUtil.info("newConfig.screenWidthDp:" + newConfig.screenWidthDp + "  newConfig.screenHeightDp:" + newConfig.screenHeightDp)
        // Width is tracked in updateStyle and height in updateCount. For example, rotating from
        // 411x891 to 891x411 changes both values, stores them and sets initialized to true; an
        // unchanged size leaves all three fields as they were.
        if (LibraryInitialize.updateStyle != newConfig.screenWidthDp || newConfig.screenHeightDp != LibraryInitialize.updateCount) {
            LibraryInitialize.updateStyle = newConfig.screenWidthDp
            LibraryInitialize.updateCount = newConfig.screenHeightDp
            LibraryInitialize.initialized = true
        }
    }

    override fun onCreate() {
        super.onCreate()

        Thread.setDefaultUncaughtExceptionHandler(RemoteExceptionHandler())
        TranHubSdkManager.getInstance().init(this)

        // log configuration: tag plus defaults for every slot left unset
        val logConfig = LogConfiguration.Builder()
            .tag("HealthLifeXLog.full")
            .enableThreadInfo()
            .build()

        // file printer writing below the external cache directory
        val logPath = externalCacheDir?.absolutePath + File.separator + "xlog"
        Log.i("log", "path:" + logPath)
        // Log files are named by date and never backed up, so each day's output accumulates in one
        // file under the xlog folder.
        val filePrinter = FilePrinter.Builder(logPath)
            .fileNameGenerator(DateFileNameGenerator())
            .backupStrategy(NeverBackupStrategy())
            .build()
        // Every entry logged through XLog goes both to the file and to logcat.
        val printers = arrayOf<Printer>(filePrinter, AndroidPrinter())

        // install the logger; a second install only produces a warning
        XLog.init(logConfig, *printers)

        LogUtil.info("Application onCreate, versionName=" + packageManager.getPackageInfo(packageName, 0).versionName!!)

        UpdateUtil.releaseChannel = "release"
        UpdateUtil.versionConfigKey = "version_config"

        // Queued with InitTasks before LibraryInitialize.init runs.
        InitTasks.addTask("initKolunChannel", false, KolunChannelInitTask())
        LibraryInitialize.init(this)
        LogUtil.info("Application onCreate, initialize start")
        val loader: ServiceLoader<Initialize> =
            ServiceLoader.load(Initialize::class.java, App::class.java.classLoader)
        // Providers run after LibraryInitialize.init, in the order the loader finds them.
        for (it in loader) {
            LogUtil.info("Application onCreate initializeLoader, it: " + it)
            it.init(this)
        }
        LogUtil.info("Application onCreate, initialize end")
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val mAlarmManager: AlarmManager =
                    this@App.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val mStepIntent: Intent = Intent(applicationContext, HealthReceiver::class.java)
                mStepIntent.setAction("com.transsion.common.AlarmReceiver")
                // Request code 135 together with the same intent identifies one PendingIntent
                // across launches. FLAG_UPDATE_CURRENT reuses it, so the cancel or setRepeating
                // below replaces any alarm set by an earlier process.
                val mPIntent: PendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    135,
                    mStepIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val mask: Int = KolunDataChanelUtil.getKolunFeatures()
                // When the bit with value 8 is set in the feature mask, any existing hourly alarm
                // is cancelled and no new one is scheduled.
                if ((mask and 8) > 0) {
                    LogUtil.info("Application#setAlarmManager, get yesterday steps is support")
                    mAlarmManager.cancel(mPIntent)
                    return@launch
                }
                val now: Long = System.currentTimeMillis()
                // Rounds up to the next whole hour counted from the epoch. For now = 10:20:00, now
                // % hour is 20 minutes, so 40 minutes are added and startTime is 11:00:00. At
                // exactly 10:00:00 the remainder is zero and the first alarm fires at 11:00:00,
                // never immediately. In zones with a non-whole-hour offset, this boundary is not
                // the local top of the hour.
                val startTime: Long =
                    (AlarmManager.INTERVAL_HOUR - (now % AlarmManager.INTERVAL_HOUR)
                            + now)
                val startTimeText: String = "StepUtil# startTime:" + startTime
                val msg: String = Contants.dateTimeFormat.format(Date()) + "  " + startTimeText
                // write the message through the installed logger at level 4
                XLog.i(msg)

                mAlarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP, startTime,
                    AlarmManager.INTERVAL_HOUR, mPIntent
                )
            } catch (e: Exception) {
                // Any failure while building or scheduling the alarm is logged by message only,
                // and the coroutine ends without retrying.
                LogUtil.warn("Application#setAlarmManager, exception:" + e.message)
            }
        }
        WholePlanManager.init(this)

        val newTimeZoneIntentFilter: IntentFilter = IntentFilter()
        newTimeZoneIntentFilter.addAction(Intent.ACTION_SHUTDOWN)
        newTimeZoneIntentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        newTimeZoneIntentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        newTimeZoneIntentFilter.addAction(Intent.ACTION_TIME_TICK)
        newTimeZoneIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        // ApplicationHolder.sApplication is this instance, set in attachBaseContext.
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime like this one,
        // once per minute while the process is alive.
        ApplicationHolder.sApplication.registerReceiver(
            TimeChangeRegistry.receiver,
            newTimeZoneIntentFilter, Context.RECEIVER_EXPORTED
        )
        SeltaLioUtil.init()
    }
}

/*
 * Builds analytics Bundles for app launch, effective activity and sport sessions and sends them
 * through TextLogHelper under the numeric AthenaConfig app id. sendAthena reports a launch event
 * at most once per minute. activeTimeCheck restores the persisted sport-click flag and then asks
 * sendActiveIfEligible twice whether the session has lasted long enough to report. markActiveClick
 * sets that flag in memory and persists it, so later checks in this process and in later launches
 * can see it. Device, settings and sport data come from ServiceLoader providers and DataStoreUtil.
 */
package com.transsion.common.utils

import app.ApplicationHolder
import android.os.Bundle
import android.os.SystemClock
import athena.AthenaConfig
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.hubsdk.api.os.TranSystemProperties
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.sport.ISportTodayDistSpi
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plan.RepositoryHolder

/**
  本地化精细化打点监控
 */
object AthenaActiveUtil {
    /**
     * 点击运动相关的入口，为true
     */
    private var activeFlag: Boolean?=null
    /**
     * Session length in milliseconds; sendActiveIfEligible recomputes it from activeStartTime
     * whenever that field is positive, otherwise the existing value is used as is.
     */
    var activeTime = 0L
    /**
     * An elapsedRealtime base; zero means no start has been recorded.
     */
    var activeStartTime = 0L
    private const val SPORT_ACTIVE_FLAG_KEY = "sportActiveFlag"
    /**
     * Cancelled by sendActiveIfEligible before it launches a new report.
     */
    var activeJob: Job? = null
    fun markActiveClick(){
        // Returns early once the flag is set, so the DataStore write happens at most once per
        // process.
        if (activeFlag == true) return
        activeFlag = true
        // The in-memory flag is set before the coroutine runs, so an eligibility check made right
        // away sees the click before the write finishes.
        CoroutineScope(Dispatchers.Default).launch{
            DataStoreUtil.input(ApplicationHolder.sApplication,SPORT_ACTIVE_FLAG_KEY,true)
        }
    }

    /**
     * The elapsedRealtime of the last accepted launch report; zero until the first one.
     */
    var lastAthenaTime = 0L
    fun sendAthena(){
        val currentElapsedTime = SystemClock.elapsedRealtime()
        // Example: last send at 100000 ms and now 150000 ms gives 50000 <= 60000, so the call is
        // dropped. At exactly 60000 ms it is still dropped.
        if (currentElapsedTime - lastAthenaTime <= (60 * 1000)) {
            LogUtil.debug("Athena time <= 60s")
           return
        }
        // Stamped before the coroutine starts, so a send that fails later still uses up the
        // minute.
        lastAthenaTime = currentElapsedTime
        CoroutineScope(Dispatchers.Default).launch {
            //是否有运动手表连接
            var hasDevice = false
            // forEach overwrites on each provider, so the last provider decides; with no provider
            // the value stays false.
            ServiceLoader.load(
                IDeviceManagerSpi::class.java,
                LoginDetectUtil::class.java.classLoader,
            ).forEach {
                hasDevice = it.hasConnectedDevice()
            }
            // The default of 0 maps to "2" in the sex field below.
            val userGender = DataStoreUtil.output(ApplicationHolder.sApplication, "key_gender", 0)
            val userBirthday = DataStoreUtil.output(ApplicationHolder.sApplication, "key_birthday", "0")
            var vibrate = false
            var voice = false
            ServiceLoader.load(ISportTodayDistSpi::class.java, LoginDetectUtil::class.java.classLoader).forEach {
                vibrate = it.isVibrateOpen(ApplicationHolder.sApplication)
                voice = it.isVoiceOpen(ApplicationHolder.sApplication)
            }
            // Only the first RepositoryHolder is used; with none, 0 is reported.
            val sportDay = ServiceLoader.load(RepositoryHolder::class.java,this::class.java.classLoader).firstOrNull()?.getCurrentWeekSportDays() ?: 0
            val bundle = Bundle()
            // Transsion OS phones report one of these values in ro.tranos.type
            val systemType = TranSystemProperties.get("ro.tranos.type").toString()
            LogUtil.debug("ToolsUtil, isTranOsType() systemType: $systemType")
            var isTranOs = false
            // The match is a case-sensitive substring test, so "xos" counts but "XOS" does not.
            for (osType in arrayOf("hios", "xos", "itel")) {
                if (systemType.contains(osType, ignoreCase = false)) {
                    isTranOs = true
                }
            }
            bundle.putString("tran_phone",if(isTranOs) "1" else "0")
            bundle.putString("device",if(hasDevice) "1" else "0")
            bundle.putString("ID",if (SeltaLioUtil.isLogin()) "1" else "0")
            // Stored gender 1 becomes "1", 2 becomes "0", and any other value, including the
            // default 0, becomes "2".
            bundle.putString("sex",when(userGender){
                1 -> "1"
                2 -> "0"
                else -> "2"
            })
            bundle.putString("vibrate",if(vibrate) "1" else "0")
            bundle.putString("voice",if(voice) "1" else "0")
            bundle.putString("birthday", userBirthday)
            bundle.putString("sport_day", sportDay.toString())
            BaseLibConfig.logInfo("mh_launch".plus("sendAthenaData:"))
            // When appId is null, the bundle is built but never sent.
            AthenaConfig.appId?.toInt()
                ?.let { TextLogHelper.sendBundleMessage("mh_launch",it, bundle) }
        }
    }


    fun sendActiveIfEligible(){
        if (activeStartTime > 0){
            // Example: a start at 5000 ms and now at 12000 ms gives 7000 ms.
            activeTime = SystemClock.elapsedRealtime() - activeStartTime
        }
        LogUtil.debug("mActiveTime $activeTime")
        // Sessions under 2000 ms are never reported.
        if(activeTime < 2000){
            return
        }
        // Short sessions only count when logged in or a sport entry was clicked
        if (activeTime < 10000){
           // Example: 7000 ms while logged out and with no sport click returns here; at 10000 ms
           // or more this gate is skipped.
           if(!SeltaLioUtil.isLogin() && activeFlag != true){
               return
           }
        }
        LogUtil.debug("sendActiveAthena")
        activeJob?.cancel(null)
        // This event carries the launch fields without vibrate, voice or sport_day.
        CoroutineScope(Dispatchers.Default).launch {
            //是否有运动手表连接
            var hasDevice = false
            ServiceLoader.load(
                IDeviceManagerSpi::class.java,
                LoginDetectUtil::class.java.classLoader,
            ).forEach {
                hasDevice = it.hasConnectedDevice()
            }
            val userGender = DataStoreUtil.output(ApplicationHolder.sApplication, "key_gender", 0)
            val userBirthday = DataStoreUtil.output(ApplicationHolder.sApplication, "key_birthday", "0")
            val bundle = Bundle()
            // Transsion OS phones report one of these values in ro.tranos.type
            val systemType = TranSystemProperties.get("ro.tranos.type").toString()
            LogUtil.debug("ToolsUtil, isTranOsType() systemType: $systemType")
            var isTranOs = false
            for (osType in arrayOf("hios", "xos", "itel")) {
                if (systemType.contains(osType, ignoreCase = false)) {
                    isTranOs = true
                }
            }
            bundle.putString("tran_phone",if(isTranOs) "1" else "0")
            bundle.putString("device",if(hasDevice) "1" else "0")
            bundle.putString("ID",if (SeltaLioUtil.isLogin()) "1" else "0")
            bundle.putString("sex",when(userGender){
                1 -> "1"
                2 -> "0"
                else -> "2"
            })
            bundle.putString("birthday", userBirthday)
            BaseLibConfig.logInfo("mh_launch_effective".plus("sendAthenaData:"))
            AthenaConfig.appId?.toInt()
                ?.let { TextLogHelper.sendBundleMessage("mh_launch_effective",it, bundle) }
        }
    }

    /**
     * Active活跃监测
     */
   fun activeTimeCheck() {
       CoroutineScope(Dispatchers.Default).launch {
           // Ors the stored flag with the in-memory one, so a click made before this load finishes
           // is not lost.
           activeFlag = DataStoreUtil.output(ApplicationHolder.sApplication,SPORT_ACTIVE_FLAG_KEY,false) || activeFlag == true
           // Checks at about 2 s and 10 s after launch; each check that passes sends its own
           // event.
           delay(2 * 1000)
           sendActiveIfEligible()
           delay(8 * 1000)
           sendActiveIfEligible()
       }
    }


    /**
     * Runs on the caller's thread and uses the first provider of each interface; when a provider
     * is missing, type is null and both flags are "0".
     */
    fun sendSportMotionAthena(sportTypeTag:Int,forReminderPage:Boolean,startTime:Long){
        val sportTodayDist = ServiceLoader.load(
            ISportTodayDistSpi::class.java, this::class.java.classLoader,
        ).firstOrNull()
        val sportRepository = ServiceLoader.load(
            RepositoryHolder::class.java, this::class.java.classLoader,
        ).firstOrNull()
        val bundle = Bundle()
        bundle.putString("type",sportTodayDist?.getAthenaMotionTypeTag(sportTypeTag))
        bundle.putString("source",if (forReminderPage) "1" else "0")
        val afterReminderSport = if (sportRepository?.isAfterReminderSport(startTime) == true)"1" else "0"
        // Judged by the current wall-clock time, not by startTime.
        val isSportDay = if (sportRepository?.isSportDay(System.currentTimeMillis()) == true) "1" else "0"
        LogUtil.debug("$sportRepository,startTime = $startTime,afterReminderSport = $afterReminderSport,isSportDay = $isSportDay")
        bundle.putString("is_after",afterReminderSport)
        bundle.putString("is_sportday",isSportDay)
        BaseLibConfig.logInfo("mh_sports_number".plus("sendAthenaData:"))
        AthenaConfig.appId?.toInt()
            ?.let { TextLogHelper.sendBundleMessage("mh_sports_number",it, bundle) }
    }

}

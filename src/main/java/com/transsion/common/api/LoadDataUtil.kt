/*
 * Keeps the user's profile (gender, height, birthday), daily phone steps, three-circle goals and
 * weight in step between local DataStore keys, the local step database and remote endpoints. Each
 * profile saver can first set a "key_change_*" flag, then calls the remote setter, and clears the
 * flag only after the remote step reports success. uploadLocalData reads those flags later and
 * replays each pending field. clearData resets the same keys to defaults. Step, goal and weight
 * uploads build a body, attach callbacks that only log, and hand the request to
 * CloudUploadRequest.
 */
package com.transsion.common.api

import android.app.Application
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.bean.Record
import com.transsion.common.bean.StepRemoteBean
import com.transsion.common.bean.WeightRemoteBean
import com.transsion.common.db.HealthDataBase
import com.transsion.common.global.Contants
import com.transsion.common.utils.CloudUploadRequest
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.HealthCalculator
import com.transsion.common.utils.LogUtil
import com.transsion.spi.common.CleanDataSpi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import plan.RepositoryHolder

object LoadDataUtil {

    /**
     * 初始化清理用户信息
     */
    suspend fun clearData(application: Application) {
        // Defaults written here: gender 0, height 170, empty birthday and weight goal 0f. Every
        // change flag is set to false, so a later uploadLocalData pushes none of these defaults.
        DataStoreUtil.input(application, "key_gender", 0)
        DataStoreUtil.input(application, "key_change_gender", false)
        DataStoreUtil.input(application, "key_height", 170)
        DataStoreUtil.input(application, "key_change_height", false)
        DataStoreUtil.input(application, "key_birthday", "")
        DataStoreUtil.input(application, "key_change_birthday", false)
        DataStoreUtil.input(application, "key_weight_goal", 0f)
        // Every CleanDataSpi and RepositoryHolder implementation found by ServiceLoader runs in
        // turn, in whatever order the loader yields them.
        ServiceLoader.load(CleanDataSpi::class.java, this::class.java.classLoader).forEach {
            it.clean()
        }

        ServiceLoader.load(RepositoryHolder::class.java, this::class.java.classLoader).forEach {
            it.clearCachePlan()
        }
    }

    suspend fun saveGenderToRemote(
        scope: CoroutineScope, application: Application,
        value: Int, saveChange: Boolean
    ) {
        // The flag is written before any network call, so a change that never reaches the server
        // is still marked pending for uploadLocalData.
        if (saveChange) {
            DataStoreUtil.input(application, "key_change_gender", true)
        }
        val code = SeltaLioUtil.setGender(scope, value)
        // A failed SeltaLioUtil call returns before the sync, so a flag set here stays true.
        if (code != SeltaLioUtil.successCode) return
        // Setting the gender alone does not clear the flag; syncInfo must also return true,
        // otherwise key_change_gender stays true and the change is replayed later.
        val syncResult = UserRepository.syncInfo()
        LogUtil.info("sysc result:$syncResult")
        if (syncResult) {
            DataStoreUtil.input(application, "key_change_gender", false)
        }
    }

    suspend fun saveBirthdayToRemote(
        scope: CoroutineScope, application: Application,
        birthAge: String, saveChange: Boolean
    ) {
        LogUtil.info("saveBirthdayToRemote:birthday:$birthAge saveChange:$saveChange")
        if (saveChange) {
            DataStoreUtil.input(application, "key_change_birthday", true)
        }

        val code = SeltaLioUtil.setBirthday(birthAge, scope)
        // As with gender, a non-success code leaves key_change_birthday untouched, and a false
        // syncInfo result below does too.
        if (code != SeltaLioUtil.successCode) return

        //同步用户信息
        val syncResult = UserRepository.syncInfo()
        LogUtil.info("sysc result:$syncResult")
        if (syncResult) {
            DataStoreUtil.input(application, "key_change_birthday", false)
        }
    }

    suspend fun saveHeightToRemote(
        application: Application,
        height: Int,
        saveChange: Boolean
    ) {
        if (saveChange) {
            DataStoreUtil.input(application, "key_change_height", true)
        }

        // Only height is passed, as a string in the fourth position, with the other five arguments
        // null. Unlike gender and birthday, no syncInfo follows: setUser's boolean alone decides
        // whether the flag clears.
        val success = UserRepository.setUser(null, null, null, height.toString(), null, null)
        LogUtil.info("set user result:$success")
        if (!success) return
        DataStoreUtil.input(application, "key_change_height", false)
    }

    /**
     * 保存手机步数
     * date:yyyy-MM-dd
     */
    suspend fun savePhoneStepToRemote(date: String) {
        LogUtil.info("savePhoneStepToRemote date:$date")
        val remoteDateStr = date

        // Rows are read from the start time up to 23 * 3600 * 1000 = 82,800,000 ms later.
        val time = HealthCalculator.getTimeOfHour(0, date)
        val list =
            HealthDataBase.getInstance().getStepDao().findBetween(time, time + 23 * 3600 * 1000)
        // A day with no stored rows sends nothing.
        if (list.isNullOrEmpty()) return

        // Each stored row becomes one Record of its hour and step count.
        val recordList = list.map { Record(it.hour, it.step) } as MutableList<Record>
        LogUtil.info("recordList:$recordList")
        val request = CloudUploadRequest("sports/upload/user/step/count")
        val goal = GoalUtil.getThreeCircleGoal()
        // The body pairs the day's records with the current step goal and a freshly generated
        // sign.
        val data = StepRemoteBean(
            remoteDateStr, goal.stepNumberOfCompliance,
            recordList, UserRepository.generateSign()
        )
        request.prepareBody(data)
        request.onSuccess = {
            LogUtil.info("success:$it")
        }
        request.onError = {
            LogUtil.info("failure:$it")
        }
        // This upload goes through requestRandomDelay, while the goal and weight uploads below use
        // insertAndRequest.
        request.requestRandomDelay()
    }

    suspend fun saveThreeCircleGoalToRemote(step: Int, cal: Int, climb: Int) {
        LogUtil.info("data#weight upload start")
        // A TreeMap keeps the body keys in sorted order.
        val params = TreeMap<String, Any>()
        val time = System.currentTimeMillis()
        // Locale.US keeps the digits ASCII. The date is today in the device's default time zone.
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)
        params["nowDay"] = dateStr
        params["stepNumberOfCompliance"] = step
        params["targetCalories"] = cal
        // The climb argument is sent under the key targetSportDuration.
        params["targetSportDuration"] = climb
        params["sign"] = UserRepository.generateSign()

        val request = CloudUploadRequest("sports/upload/user/base/data")
        request.prepareBody(params)
        request.onSuccess = {
            LogUtil.info("success:$it")
        }
        request.onError = {
            LogUtil.info("failure:$it")
        }
        request.insertAndRequest()
    }

    suspend fun saveWeightGoalToRemote(weightGoal: Float) {
        val openid = UserRepository.getOpenIdSync()
        LogUtil.info("data#weight upload start")
        val params = TreeMap<String, Any>()
        params["openid"] = openid

        val goal = weightGoal
        val date = Contants.dateTimeFormat.format(Date())
        // A goal-only record: weight is null and the goal is set, the reverse of
        // saveWeightToRemote.
        val record = WeightRemoteBean(date, null, goal)
        params["weightRecords"] = arrayListOf<WeightRemoteBean>(record)

        val request = CloudUploadRequest("user/ins/info")
        request.prepareBody(params)
        request.onSuccess = {
            LogUtil.info("success:$it")
        }
        request.onError = {
            LogUtil.info("failure:$it")
        }
        request.insertAndRequest()
    }

    suspend fun saveWeightToRemote(weight: Float) {
        val params = TreeMap<String, Any>()
        val openid = UserRepository.getOpenIdSync()
        params["openid"] = openid
        val weightRaw = weight
        val date = Contants.dateTimeFormat.format(Date())
        // A weight-only record: the goal slot is null. Both weight methods post to the same
        // user/ins/info path.
        val record = WeightRemoteBean(date, weightRaw, null)
        params["weightRecords"] = arrayListOf<WeightRemoteBean>(record)
        LogUtil.info("data#weight upload start")
        val request = CloudUploadRequest("user/ins/info")
        request.prepareBody(params)
        request.onSuccess = {
            LogUtil.info("success:$it")
        }
        request.onError = {
            LogUtil.info("failure:$it")
        }
        request.insertAndRequest()
    }

    suspend fun uploadLocalData(application: Application) {
        // The same scope is handed to both SeltaLioUtil calls below.
        val scope = CoroutineScope(Dispatchers.IO)
        // Each flag is read on its own and defaults to false, so a missing key means nothing is
        // pending for that field.
        val genderChange = DataStoreUtil.output(
            application,
            "key_change_gender", false
        )
        if (genderChange) {
            val lastGender =
                DataStoreUtil.output(application, "key_gender", 0)

            //无性别默认0
            saveGenderToRemote(scope, application, lastGender, false)
        }

        val heightChange = DataStoreUtil.output(
            application,
            "key_change_height", false
        )
        if (heightChange) {
            // The fallback 170 matches the default height that clearData writes.
            val lastHeight = DataStoreUtil.output(
                application, "key_height", 170
            )
            saveHeightToRemote(application, lastHeight, false)
        }

        val changeBirthday =
            DataStoreUtil.output(application, "key_change_birthday", false)
        if (changeBirthday) {
            val lastBirthday =
                DataStoreUtil.output(application, "key_birthday", "")
            saveBirthdayToRemote(scope, application, lastBirthday, false)
        }
    }
}

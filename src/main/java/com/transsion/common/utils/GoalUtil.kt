/*
 * Works out, stores and shares the daily three-circle goals (steps, calories, minutes), plus the
 * step and weight goals. getThreeCircleGoal takes the first source that gives a result: the local
 * database, then the cloud when logged in, then a fallback built from syncGoal's step goal. It
 * writes what it finds back to the database. setThreeCircleGoal saves a new row for today, sends
 * it to devices, the watch channel and the flows, and saves it remotely when logged in. syncGoal
 * and getGoalWeight merge DataStore values with the user profile, and a non-zero profile value
 * wins.
 */
package com.transsion.common.utils

import android.app.Application
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.LoadDataUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.global.Contants
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow

object GoalUtil {

    /**
     * True only while a cloud fetch runs. While it is set, getThreeCircleGoal skips the cloud step
     * and uses the local fallback. Both the success path and the catch reset it.
     */
    var remoteFetching = false
    /**
     * Set up with no replay and no buffer. Only subscribers collecting at the moment
     * setThreeCircleGoal emits get the entity.
     */
    val threeCircleGoalFlow: MutableSharedFlow<ThreeCircleGoalEntity?> = MutableSharedFlow()
    val goalChangeFlow: MutableSharedFlow<String> = MutableSharedFlow()

    val flutterGoalFlow: MutableSharedFlow<String?> = MutableSharedFlow()
    /**
     * Returns today's goal for the day that holds timeInMills, never null. For example,
     * 15:42:10.500 becomes 00:00:00.000 of that day in the default time zone. The listener fires
     * only when the goal comes from the cloud or from the fallback, never when the database
     * already has the row.
     */
    suspend fun getThreeCircleGoal(timeInMills:Long = System.currentTimeMillis(),
                                   listener: (suspend (ThreeCircleGoalEntity)->Unit)? = null ): ThreeCircleGoalEntity {
        LogUtil.info("GoalUtil#getThreeCircleGoal")
        /// 获取今日数据 从本地缓存
        var threeCircleTarget: ThreeCircleGoalEntity? = null
        // start of the day for the given time
        val todayStart = Calendar.getInstance().run {
            timeInMillis = timeInMills
            set(Calendar.HOUR_OF_DAY, 0)
            val minuteReal =
                0
            this[Calendar.MINUTE] = minuteReal
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis
        }
        val  today =SimpleDateFormat("yyyy-MM-dd", Locale.US).format(todayStart)
        val dao = HealthDataBase.getInstance().getThreeCircleGoalDao()
        // The first lookup uses todayStart as the key. If it finds nothing, a second lookup by id
        // is tried.
        threeCircleTarget = dao.findByKey(todayStart)

        if (threeCircleTarget == null) {
            // If the second lookup finds a row, its nowDay is set to todayStart and the row is
            // inserted again. This stores its values under today's stamp.
            threeCircleTarget = dao.findById(todayStart)
            LogUtil.info("GoalUtil#getRemoteStepGoal, from native, has data, threeCircleTarget :$threeCircleTarget")
            threeCircleTarget?.apply {
                this.nowDay =  todayStart
                dao.insert(this)
            }
        }

        /// 从云端获取
        if (threeCircleTarget == null && SeltaLioUtil.isLogin() && !remoteFetching) {
            remoteFetching = true
            try {

                val todayDate = Contants.dateFormat.format(Date(todayStart))
                val remoteGoals =  UserRepository.getRemoteStepGoal(todayDate)
                val list = ArrayList<ThreeCircleGoalEntity>()
                remoteGoals?.forEach {
                    val stepGoalStr = it.stepNumberOfCompliance
                    // Steps are parsed with toInt, so a decimal string such as "8000.0" throws.
                    // The catch below then skips upsertAll. Calories and duration go through
                    // toFloat first, so "10.5" becomes 10.
                    val stepGoal = if (stepGoalStr.isNullOrEmpty()) 4000 else stepGoalStr.toInt()
                    //千卡    1.0
                    val caloriesGoalStr = it.targetCalories
                    val caloriesGoal = if (caloriesGoalStr.isNullOrEmpty()) 300 else caloriesGoalStr.toFloat().toInt()
                    //分钟   10.0
                    val durationGoalStr = it.targetSportDuration
                    val durationGoal = if (durationGoalStr.isNullOrEmpty()) 30 else durationGoalStr.toFloat().toInt()
                    LogUtil.info("GoalUtil#getRemoteStepGoal#forEach, stepGoal: $stepGoal, caloriesGoal: $caloriesGoal, durationGoal: $durationGoal")
                    // Every remote goal is stamped with todayStart. Only the row whose nowDay
                    // string equals today is stored, returned and passed to the listener.
                    val threeCircleGoalEntity = ThreeCircleGoalEntity(todayStart,
                        if (stepGoal>0 ) stepGoal else 4000,
                        if (caloriesGoal>0 ) caloriesGoal else 300,
                        if (durationGoal>0 ) durationGoal else 30)
                    if (it.nowDay == today) {
                        list.add(threeCircleGoalEntity)
                        threeCircleTarget = threeCircleGoalEntity
                        listener?.invoke(threeCircleGoalEntity)
                    }
                }

                // Stores only the rows that matched today. The list is empty when nothing matched.
                dao.upsertAll(list)
                remoteFetching = false
                LogUtil.info("GoalUtil#getRemoteStepGoal, from cloud, threeCircleTarget :$threeCircleTarget")
            } catch (e: Throwable) {
                LogUtil.error("GoalUtil#getRemoteStepGoal#catch, e: ${e.message}")
                remoteFetching = false

            }
        }

        /// 从本地获取
        if (threeCircleTarget == null) {
            // The fallback may reach the user profile through syncGoal. Only the step goal is used
            // here; calories stay 300 and duration stays 30.
            val stepGoalAndWeight = syncGoal(ApplicationHolder.sApplication)
            val stepGoal = stepGoalAndWeight.first
            threeCircleTarget = ThreeCircleGoalEntity(todayStart, stepGoal, 300, 30)
            LogUtil.info("GoalUtil#getRemoteStepGoal, from native, no data, threeCircleTarget :$threeCircleTarget")
            // The listener sees the fallback entity before it is inserted.
            listener?.invoke(threeCircleTarget!!)
            dao.insert(threeCircleTarget!!)
        }

        // Each path either sets the target or reaches the fallback, so it is non-null here.
        return threeCircleTarget!!
    }


    /**
     * Replaces today's goal with the given values, which are not checked. The steps run in order:
     * database insert, device sync, watch sync, flow emit, remote save, then the shared-flow
     * refresh.
     */
    suspend fun setThreeCircleGoal(
        stepGoal: Int,
        caloriesGoal: Int,
        durationGoal: Int,
    ) {
        // start of the current day
        val todayStart = Calendar.getInstance().run {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            val minuteReal =
                0
            this[Calendar.MINUTE] = minuteReal
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis
        }
        val threeCircleGoalEntity = ThreeCircleGoalEntity(todayStart, stepGoal, caloriesGoal, durationGoal)
        LogUtil.info("GoalUtil#setThreeCircleGoal() threeCircleGoalEntity: $threeCircleGoalEntity")
        // 存储在本地的db中
        HealthDataBase.getInstance()
                .getThreeCircleGoalDao()
                .insert(threeCircleGoalEntity)


        // 同步到设备
        val serviceLoader = ServiceLoader.load(IDeviceManagerSpi::class.java, GoalUtil::class.java.classLoader)
        // Calls every IDeviceManagerSpi provider found on this class loader. Each one sends only
        // the step goal, and only if a device is connected.
        serviceLoader.forEach { deviceManagerService ->
            deviceManagerService.getConnectedDevice()?.sendStepGoal(stepGoal)
        }
        //同步到蓝牙连接的手表
        KolunDataChanelUtil.setThreeCircleGoal(stepGoal, caloriesGoal, durationGoal)
        /// 发送三环目标
        threeCircleGoalFlow.emit(threeCircleGoalEntity)

        /// 同步更新到服务器
        if (SeltaLioUtil.isLogin()) {
            LoadDataUtil.saveThreeCircleGoalToRemote(stepGoal, caloriesGoal, durationGoal)
        }

        val currentMills = System.currentTimeMillis()
        // Emits a fresh three-circle query for the current time. Subscribers then see data that
        // includes the row inserted above.
        SharedFlowHolder.sharedFlow.emit(FlutterDataUtil.queryThreeCircleData(currentMills))

    }

    /**
     * Writes the weight goal locally first, then remotely. Unlike the three-circle save, there is
     * no login check here.
     */
    suspend fun setWeightGoal(application: Application, goalWeight: Float) {
        DataStoreUtil.input(application, "key_weight_goal", goalWeight)
        LoadDataUtil.saveWeightGoalToRemote(goalWeight)
    }


    /**
     * Returns a pair of step goal and weight goal. Stored values are the start, with defaults of
     * 4000 and 60f. A non-zero profile value replaces each one and is written back. For example,
     * stored 4000 with a profile target_steps of "6000" stores and returns 6000. A profile value
     * of "abc" parses as 0, so 4000 is kept.
     */
    suspend fun syncGoal(application: Application): Pair<Int, Float> {
        var goalStep = DataStoreUtil.output(application, "key_step_goal", 4000)
        var goalWeight = DataStoreUtil.output(application, "key_weight_goal", 60f)
        val userMes = UserRepository.getUser()
        LogUtil.info("userMes:$userMes")
        //传递目标步数
        val userTargetStep = if (userMes != null) {
            try {
                /** 步数目标*/
                val target_steps: String? = userMes.target_steps
                // A null target_steps counts as 0, meaning "no profile value".
                target_steps?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                LogUtil.error("syncGoal# NumberFormatException = ${e.message}")
                0
            }
        } else {
            0
        }
        //目标体重
        val targetWeight = if (userMes != null) {
            try {
                val target_weight: String? = userMes.target_weight
                target_weight?.toFloat() ?: 0.0f
            } catch (e: NumberFormatException) {
                LogUtil.error("syncGoal# NumberFormatException = ${e.message}")
                0.0f
            }
        } else {
            0.0f
        }
        LogUtil.info("goalStep:$goalStep  targetStep:$userTargetStep")
        // Zero means the profile had no usable value, so the stored goal is kept unchanged.
        if (userTargetStep != 0) {
            DataStoreUtil.input(application, "key_step_goal", userTargetStep)
            goalStep = userTargetStep
        }
        LogUtil.info("goalWeight:$goalWeight  targetWeight:$targetWeight")
        if (targetWeight != 0f) {
            DataStoreUtil.input(application, "key_weight_goal", targetWeight)
            goalWeight = targetWeight
        }
        return Pair(goalStep, goalWeight)
    }


    /**
     * Uses a default of 0f, not the 60f in syncGoal. Zero is treated as unset, and only then is
     * the profile fetched. So an unset goal with no profile weight returns 0f.
     */
    suspend fun getGoalWeight(application: Application): Float {
        var goalWeight = DataStoreUtil.output(application, "key_weight_goal", 0f)
        LogUtil.info("goalWeight:$goalWeight datastore")
        if (goalWeight == 0f) {
            val userMes = UserRepository.getUser()

            val targetWeight = if (userMes != null) {
                try {
                    val target_weight: String? = userMes.target_weight
                    target_weight?.toFloat() ?: 0.0f
                } catch (e: NumberFormatException) {
                    LogUtil.error("getGoalWeight# NumberFormatException = ${e.message}")
                    0.0f
                }
            } else {
                0.0f
            }
            // A non-zero profile weight is saved to DataStore, so later calls skip the profile
            // fetch.
            if (targetWeight != 0.0f) {
                DataStoreUtil.input(application, "key_weight_goal", targetWeight)
                goalWeight = targetWeight
            }
            LogUtil.info("goalWeight:$goalWeight ")
        }
        return goalWeight
    }
    /**
     * A non-suspending read of today's row, using only the first lookup key. It has no second
     * lookup, no cloud step and no fallback, so it returns null when today's row has not been
     * stored yet.
     */
    fun loadTodayGoal( )  : ThreeCircleGoalEntity?{
        val current = System.currentTimeMillis()
        val dao = HealthDataBase.getInstance().getThreeCircleGoalDao()
        // start of the current day
        val todayStart = Calendar.getInstance().run {
            timeInMillis = current
            set(Calendar.HOUR_OF_DAY, 0)
            val minuteReal =
                0
            this[Calendar.MINUTE] = minuteReal
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis
        }
        val threeCircleTarget =
            dao.findByKey(todayStart)
        return threeCircleTarget
    }
    val fetchingFlag : AtomicBoolean = AtomicBoolean(false)

}

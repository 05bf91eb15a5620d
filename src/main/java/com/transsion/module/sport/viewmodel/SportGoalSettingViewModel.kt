/*
 * Holds the state of a sport goal editor: a goal type (0 distance, 1 duration, anything else
 * calories), a goal value kept within the SportRangeTable range for that type and the current
 * motionType, and preset lists per type. setMotionType should run before goalList is observed,
 * since it fills the presets and the per-type defaults that the goalList mapping writes into
 * goalValue. loadLocalGoal restores a stored goal from disk, and saveGoal writes the current one
 * as JSON keyed by motionType.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.module.sport.R
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.repository.GoalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sport.SportRangeTable

class SportGoalSettingViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Stays -1 until setMotionType runs, and every range lookup passes it through unchanged.
     */
    var motionType = -1
    val goalType = MutableLiveData(0)
    val unitLabel = goalType.map {
        when (it) {
            0 -> R.string.sport_unit_km
            1 -> R.string.sport_square_minute// 平方分钟
            else -> R.string.sport_calories_unit
        }
    }

    //距离预设
    private var distancePresets = floatArrayOf(3f, 5f, 10f, 15f, 21.0975f, 42.195f)

    //时间预设
    private var durationPresets = floatArrayOf(30f, 60f, 90f)

    //运动数据预设
    private var caloriePresets = floatArrayOf(150f, 300f, 500f)

    /**
     * Runs during construction with motionType -1, so goalType must be declared above this line.
     */
    val goalValue = MutableLiveData(clampGoal(0f))

    /**
     * Step used when adjusting the goal; for distance at goal level 2 the step grows to 5
     * once the current value is past the threshold for the adjustment direction.
     */
    fun stepSize(isIncrease: Boolean): Float =
        when (goalType.value) {
            0 -> {
                var step = 1f
                // With motionType 2, increasing from 4 gives step 1 but from 5 gives 5, while
                // decreasing from 5 gives 1 but from 6 gives 5. So 4 steps up to 5 and then 10,
                // and 10 steps down to 5 and then 4.
                if (motionType == 2 && !((goalValue.value ?: 0f) <= (if (isIncrease) 4 else 5))) {
                    step = 5f
                }
                step
            }
            2 -> 50f
            else -> 10f
        }

    /**
     * Compares with exact float equality against the range read when goalValue emits, so a
     * motionType change alone does not refresh these flags.
     */
    val atMaxValue = goalValue.map { v -> v == maxValue }
    val atMinValue = goalValue.map { v -> v == minValue }

    val maxValue: Float get() = SportRangeTable.getRange(goalType.value ?: 0, motionType).max
    val minValue: Float get() = SportRangeTable.getRange(goalType.value ?: 0, motionType).min

    private val goalEntities = ArrayList<GoalSettingEntity>()
    /**
     * Indexed by goal type in goalList; the zeros are raised to the range minimum by clampGoal
     * until setMotionType replaces them.
     */
    var defaultGoals: Array<Float?> = arrayOf(0f, 0f, 0f)

    val goalList: LiveData<MutableList<GoalSettingEntity>> =
        goalType.map {
            // The same list object is cleared and refilled, so each emission hands observers one
            // shared instance.
            goalEntities.clear()
            goalEntities.apply {
                when (it) {
                    0 -> addAll(distancePresets.map { dis -> GoalSettingEntity(0, dis, motionType) })
                    1 -> addAll(durationPresets.map { time -> GoalSettingEntity(1, time, motionType) })
                    else -> addAll(caloriePresets.map { cal -> GoalSettingEntity(2, cal, motionType) })
                }
                // Each goalType change resets goalValue to that type's clamped default, replacing
                // any value the user had set.
                goalValue.value = clampGoal(defaultGoals[it!!]!!)
            }
        }

    fun loadLocalGoal(motionType: Int) {
        viewModelScope.launch(Dispatchers.Default){
            // Runs off the main thread, so only postValue is used here; a null read leaves both
            // LiveData values untouched.
            GoalRepository.readFromDisk(getApplication(), motionType)?.let {
                this@SportGoalSettingViewModel.goalType.postValue(it.type)
                val range = SportRangeTable.getRange(it.type, motionType)
                var value = it.value
                if (value > range.max) {
                    value = range.max
                }
                // Clamped to the stored type's range at the current motionType. Posted after
                // goalType, so this loaded value replaces the default set by the goalList
                // mapping.
                goalValue.postValue(if (value < range.min) range.min else value)
            }
        }
    }

    fun saveGoal() {
        val app = getApplication<Application>()
        val type = goalType.value ?: 0
        val goal = goalValue.value ?: 0f
        // Only positive goals are saved; a null or zero value writes nothing.
        if (goal > 0) {
            viewModelScope.launch(Dispatchers.Default) {
                val entity = GoalSettingEntity(type, goal, motionType)
                // One entry per motionType, so saving at another level leaves this level's stored
                // goal in place.
                val key = "key_set_goal_entity${entity.motiontype}"
                DataStoreUtil.input(app, key, Gson().toJson(entity))
            }
        }
    }

    /**
     * With a range of 1 to 50, an input of 60 returns 50 and 0 returns 1; the type comes from the
     * current goalType.
     */
    fun clampGoal(value: Float): Float {
        val type = goalType.value ?: 0
        val range = SportRangeTable.getRange(type, motionType)
        val clamped = if (value > range.max) range.max else value
        return if (clamped < range.min) range.min else clamped
    }

    @JvmName("updateMotionType")
    fun setMotionType(level: Int) {
        // Changing the level neither re-emits goalList nor re-clamps goalValue. The presets apply
        // on the next goalType change.
        motionType = level
        when (level) {
            1 -> {
                distancePresets = floatArrayOf(3f, 5f, 10f, 15f, 21.0975f, 42.195f)
                durationPresets = floatArrayOf(30f, 60f, 90f)
                caloriePresets = floatArrayOf(150f, 300f, 500f)
            }

            2 -> {
                distancePresets = floatArrayOf(5f, 10f, 15f, 20f, 40f, 90f)
                durationPresets = floatArrayOf(30f, 60f, 90f)
                caloriePresets = floatArrayOf(150f, 300f, 500f)
            }

            else -> {
                distancePresets = floatArrayOf(5f, 10f, 15f)
                durationPresets = floatArrayOf(30f, 60f, 90f)
                caloriePresets = floatArrayOf(150f, 300f, 500f)
            }
        }
        // Order matches goal types 0, 1 and 2, which goalList uses as the index.
        defaultGoals = arrayOf(
            SportRangeTable.getRange(0, motionType).default,
            SportRangeTable.getRange(1, motionType).default,
            SportRangeTable.getRange(2, motionType).default
        )
    }
}

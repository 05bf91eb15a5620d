package com.transsion.module.sport.repository

import android.app.Application
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.utils.TextSpeechManager
import com.transsion.spi.sport.IVoiceSpi

abstract class BaseSportSpeechHandler(protected val goal: GoalSettingEntity?, protected val factor: Float,
    context: Application,
    voice: TextSpeechManager
) {
    protected val context: Context = context
    protected val voice: IVoiceSpi = voice
    protected var goalReached = false
    protected var lastReminderCount = 0
    protected var currentRecord: MotionRecordEntity? = null;
    protected var lastKmIndex = 0
    protected var speechEnabled = true
    protected var vibrateEnabled = true


    protected abstract val progressStep: Int
    protected open val kmUnit: Int = 1
    private val hasGoal = goal != null
    protected open val progressMax: Int = 100
    protected open val reminderStep: Int = 30

    protected var mGoalValue: Int = 0

    init {
        if (goal != null) {
            val goalType = goal.type
            val value = goal.value
            var valueF: Float
            // Scales the goal to the record's units. Distance is times 1000 (5 → 5000, against
            // mTotalDistance), calories are unchanged, and others are times 60 (30 → 1800
            // seconds). toInt then truncates.
            valueF = when (goalType) {
                0 -> { // distance
                    value * 1000f
                }
                2 -> { // calories
                    value
                }
                else -> {
                    value * 60f
                }
            }
            mGoalValue = valueF.toInt()
            LogUtil.debug("mGoalValue=${mGoalValue}")
        }
    }


    protected abstract fun onStart(record: MotionRecordEntity)
    protected abstract fun onPause(record: MotionRecordEntity)
    protected abstract fun onFinish(record: MotionRecordEntity)
    protected abstract fun onProgress(progress: Int, record: MotionRecordEntity)
    protected abstract fun onSectionReached(section: Int, record: MotionRecordEntity)
    protected abstract fun onSectionChanged(section: Int, record: MotionRecordEntity)
    
    /**
     * Returns true at most once; every call after the goal is reached returns false.
     */
    protected fun isGoalReached(): Boolean {
        if (goalReached) {
            return false
        }
        val record = currentRecord ?: return false
        val goalType = goal?.type
        val value = mGoalValue
        val ret = when (goalType) {
            2 -> {
                record.mCalories >= value
            }
            0 -> {
                record.mTotalDistance >= value
            }
            else -> {
                record.mDurationInSecond >= value
            }
        }
        if (ret) {
            LogUtil.debug("isReach $record,$value")
            goalReached = true;
        }
        return ret;
    }

    protected fun shouldRemindDistance(): Boolean {
        val record = currentRecord ?: return false
        val distance = record.mTotalDistance
        val goalValue = mGoalValue
        val value = kmUnit * 1000
        // After the goal, kilometre counting restarts at the goal. Goal 5000, lastKmIndex 6 and
        // distance 7200 give lastIndex 1 and curIndex 2, so a reminder is due.
        val lastIndex = lastKmIndex - if (goalReached) goalValue / value else 0
        val curIndex = (distance - if (goalReached) goalValue else 0) / value
        if (lastIndex >= curIndex) {
            return false
        }
        // Stored as an absolute count, which is why the goal offset is subtracted above.
        lastKmIndex = distance / value;
        // Skips the reminder inside the goal's own kilometre; goal 5000 and distance 5300 both
        // give 5.
        if (goalValue / 1000 == distance / 1000) {
            return false
        }
        return true
    }

    protected fun speakAndVibrate(text: String, strong: Boolean) {
        LogUtil.debug("speek text=$text , dist= ${currentRecord?.mTotalDistance},duration=${currentRecord?.mDurationInSecond}")
        if (speechEnabled) {
            voice.speak(text, false)
        }

        if (vibrateEnabled) {
            LogUtil.debug("playVibrationEffect $strong")
            val duration = if (strong) 2000L else 1000L
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Amplitude 80 on the 1 to 255 scale; strong only lengthens the vibration.
            val effect = VibrationEffect.createOneShot(duration, 80)
            vibrator.vibrate(effect)
        }
    }
}

/*
 * Base for workout voice prompts: subclasses supply the wording and the progress reactions, while
 * this class tracks a goal and the latest record. The constructor converts the goal setting into
 * goalValue in the units of the record fields it is compared with. isGoalReached and
 * isIntervalReached then test lastRecord against the goal and against each tipStage-kilometre
 * boundary. speak plays text and a vibration according to the two enabled flags. Callers set
 * lastRecord before the checks, and goalReached and lastKmIndex persist between calls, so each
 * threshold fires once.
 */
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

abstract class BaseSportSpeechHandler(@JvmField val goalSetting: GoalSettingEntity?, val calorieFactor: Float,
    context: Application,
    voice: TextSpeechManager
) {
    protected val context: Context = context
    @JvmField
    val voiceSpi: IVoiceSpi = voice
    var goalReached = false
    var lastStage = 0
    var lastRecord: MotionRecordEntity? = null
    protected var lastKmIndex = 0
    var voiceEnabled = true
    var vibrationEnabled = true

    /**
     * How far a value may pass a tip point between two updates and still get the tip.
     */
    @JvmField
    var distanceTolerance = 50
    @JvmField
    var calorieTolerance = 10
    @JvmField
    var timeTolerance = 30

    /**
     * Kilometres between two interval tips.
     */
    open val tipStage: Int = 1
    val goalEnabled = goalSetting != null

    @JvmField
    var goalValue: Int = 0

    init {
        if (goalSetting != null) {
            val goalType = goalSetting.type
            val value = goalSetting.value
            var valueF: Float
            // Distance is multiplied by 1000 (5 becomes 5000), calories are kept, and any other
            // type is multiplied by 60 (30 becomes 1800).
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
            // Any fraction is truncated toward zero.
            goalValue = valueF.toInt()
            LogUtil.debug("mGoalValue=${goalValue}")
        }
    }

    abstract fun getEndTipsRes(): Int
    abstract fun onDistanceProgress(nowNum: Int, entity: MotionRecordEntity)
    abstract fun onCalorieProgress(nowNum: Int, entity: MotionRecordEntity)
    abstract fun onTimeProgress(nowNum: Int, entity: MotionRecordEntity)
    abstract fun speakIntervalUpdate(record: MotionRecordEntity)
    abstract fun speakNonGoalUpdate(record: MotionRecordEntity)
    abstract fun speakGoalReached(record: MotionRecordEntity)

    /**
     * Returns true only on the first call where the record meets the goal; once goalReached is
     * set, every later call returns false.
     */
    fun isGoalReached(): Boolean {
        if (goalReached) {
            return false
        }
        val record = lastRecord ?: return false
        val goalType = goalSetting?.type
        val value = goalValue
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

    fun isIntervalReached(): Boolean {
        val record = lastRecord ?: return false
        val distance = record.mTotalDistance
        val goalValue = goalValue
        val value = tipStage * 1000
        // After the goal, both indices count from goalValue. Example: tipStage 1, goal 5000,
        // distance 7200 and lastKmIndex 6 give lastIndex 1 and curIndex 2, so a tip is due and
        // lastKmIndex becomes 7.
        val lastIndex = lastKmIndex - if (goalReached) goalValue / value else 0
        val curIndex = (distance - if (goalReached) goalValue else 0) / value
        if (lastIndex >= curIndex) {
            return false
        }
        // Stores the absolute index so the goal offset above can be subtracted again on the next
        // call.
        lastKmIndex = distance / value;
        // Gives no interval tip in the same whole kilometre as the goal, e.g. goal 5000 and
        // distance 5300; lastKmIndex has already advanced by then.
        if (goalValue / 1000 == distance / 1000) {
            return false
        }
        return true
    }

    fun speak(text: String, strong: Boolean) {
        LogUtil.debug("speek text=$text , dist= ${lastRecord?.mTotalDistance},duration=${lastRecord?.mDurationInSecond}")
        if (voiceEnabled) {
            voiceSpi.speak(text, false)
        }

        if (vibrationEnabled) {
            LogUtil.debug("playVibrationEffect $strong")
            // Strong prompts vibrate for 2 s and others for 1 s, at amplitude 80 on the platform's
            // 1 to 255 scale.
            val duration = if (strong) 2000L else 1000L
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val effect = VibrationEffect.createOneShot(duration, 80)
            vibrator.vibrate(effect)
        }
    }
}

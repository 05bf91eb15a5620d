/*
 * Turns goal-change strings from GoalUtil.goalChangeFlow into circle reach states and decides
 * whether the reach animation should play. getCircleReachFlow maps each emitted string to a state
 * carrying an int type and the entity read from DataRepo, and stores the raw string in
 * mCircleReachState. shouldPlayAnim checks that stored string against LocalGoalDetector,
 * markAnimPlay records a goal by its int type, and resetReachState clears the stored string. init
 * registers a receiver whose two actions push test values into the same flow.
 */
package com.transsion.healthlife.appwidget.outscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.step.LocalGoalDetector
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.SharedFlowHolder
import com.transsion.healthlife.appwidget.ThreeCircleSpi
import com.transsion.healthlife.appwidget.globalContext
import com.transsion.healthlife.appwidget.utils.DataRepo
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object ThreeCircleImpl : ThreeCircleSpi {
    //3圈达标状态
    var mCircleReachState: String? = null


    /**
     * Guards init so the receiver is registered only once; it is set before registering.
     */
    var mRegisted = false
    fun init() {
        if (mRegisted) {
            return
        }
        mRegisted = true

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.action) {
                    "healthlife1" -> testReach()
                    "healthlife2" -> testReachAll()
                    else -> {
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("healthlife1")
        intentFilter.addAction("healthlife2")
        // Registered as not exported, so other apps cannot send these actions to this receiver.
        globalContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun getCircleReachFlow(): Flow<ThreeCircleSpi.CircleReachState> {
        // Each call builds a new mapped flow.
        return GoalUtil.goalChangeFlow.map {
            // Inside apply, it still refers to the map's string, so mCircleReachState holds the
            // raw goal name such as "calories", not the built state or its int type.
            achieveGoalMapToState(it).apply {
                mCircleReachState = it
            }
        }
    }

    /**
     * Each emission triggers a fresh DataRepo read, so the state carries the entity as it is at
     * that moment.
     */
    suspend fun achieveGoalMapToState(data: String): ThreeCircleSpi.CircleReachState {
        val type = typeConvert(data)
        val value = DataRepo.getThreeCircleEntity()
        return ThreeCircleSpi.CircleReachState(
            type,
            value
        )
    }

    override fun getRealDataChangeFlow(): Flow<ThreeCircleEntity?> = SharedFlowHolder.sharedFlow

    /**
     * "durations" and any unrecognised string map to 2, which getGoalType turns back into
     * "durations", so only the four known names round-trip unchanged.
     */
    fun typeConvert(data: String): Int {
        return when (data) {
            "steps" -> 0
            "calories" -> 1
            "all" -> 3
            else -> 2
        }
    }

    /**
     * 如果需要播放动画则返回true，否者就 false
     */
    suspend fun shouldPlayAnim(): Boolean {
        LogUtil.debug("shouldPlayAnim ${mCircleReachState}")
        // With no stored state, either before any emission or after resetReachState, no animation
        // is played.
        val currentState = mCircleReachState ?: return false
        if (LocalGoalDetector.hasPlayedGoalAnimation(currentState)) {
            // here means already play the anim, so we don't need to play it again
            return false
        }

        return true
    }

    /**
     * 重置动画状态
     */
    fun resetReachState() {
        LogUtil.debug("resetReachState")
        mCircleReachState = null
    }

    /**
     * Reverses typeConvert: 3 gives "all", and any number other than 0, 1 or 3 gives "durations".
     */
    fun getGoalType(type: Int): String {
        return when (type) {
            0 -> "steps"
            1 -> "calories"
            3 -> "all"
            else -> "durations"
        }
    }

    suspend fun markAnimPlay(type: Int) {
        // The goal is recorded as a name string, the same form that shouldPlayAnim passes to
        // hasPlayedGoalAnimation.
        LocalGoalDetector.recordLastAchieveGoal(getGoalType(type))
    }

    fun testReach() {
        // nextInt(3) yields only 0 to 2, so this never emits "all"; testReachAll covers that case.
        val random = Random().nextInt(3)
        // Emitting on a background coroutine lets the broadcast callback return without waiting
        // for the emit.
        CoroutineScope(Dispatchers.Default).launch {
            val type = when (random) {
                0 -> "steps"
                1 -> "durations"
                2 -> "calories"
                else -> "durations"
            }
            GoalUtil.goalChangeFlow.emit(type)
        }
    }

    /**
     * Emits "all", which typeConvert maps to 3.
     */
    fun testReachAll() {
        CoroutineScope(Dispatchers.Default).launch {
            GoalUtil.goalChangeFlow.emit("all")
        }
    }
}

/*
 * Queues goal-achievement animations and plays them from a background coroutine loop. addAnimation
 * keeps at most one pending entry, replacing an older one and recording the replaced goal through
 * LocalGoalDetector, then starts the loop if it is not active. The loop polls every 500 ms. It
 * launches the animation activity only when the app is in the foreground, isLooping is true,
 * GoalUtil.fetchingFlag is false, and, on flip-screen devices, display 0 is on. After launching,
 * it sends analytics through dispatchBuryPoint and records the goal, and it stops once the queue
 * is empty.
 */
package com.transsion.common.manager

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.view.Display
import athena.AthenaConfig
import app.device.AppHelpers
import dateutil.StringFormatter
import app.ApplicationHolder
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.step.LocalGoalDetector
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.LoginDetectUtil
import com.transsion.hubsdk.api.os.TranSystemProperties
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AnimationPlayManager {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Guards queue edits in addAnimation and is also held by the loop coroutine for its whole run.
     */
    private val mutex = Mutex()
    /**
     * Second gate for playing: while false, the loop keeps polling but plays nothing, so it must
     * be set true for any animation to show.
     */
    val isLooping = AtomicBoolean(false)
    /**
     * Handle of the running loop; addAnimation launches a new one only when this is null or no
     * longer active.
     */
    private var loopJob: Job? = null

    /**
     * Holds at most one entry, because addAnimation overwrites index 0 instead of appending when
     * the queue is non-empty.
     */
    private val animationQueue = CopyOnWriteArrayList<AnimationInfo>()

    private val mApplication: Application
        get() = ApplicationHolder.sApplication

    /**
     * Each pass either plays the head entry or does nothing. It ends by cancelling its own job
     * once the queue is empty, so a later addAnimation sees an inactive job and starts a fresh
     * loop.
     */
    private suspend fun loopCheck() {
        while (true) {
            LogUtil.info("AnimationPlayManager#loop, isAppForeground: ${LoginDetectUtil.foreground.get()}, isAnimationPlaying: ${GoalUtil.fetchingFlag.get()}, queue: ${animationQueue.size}")
            // 判断当前进程是否在前台
            if (LoginDetectUtil.foreground.get() && isLooping.get()) {
                // 如果动画正在播放，则直接不去播放下一个
                if (!GoalUtil.fetchingFlag.get()) {
                    if (animationQueue.isNotEmpty()) {
                        // 折叠屏设备上，仅当 displayId 为 0 的屏幕点亮时才播放动画
                        val isOsFlipScreenSupport = TranSystemProperties.getBoolean("ro.os_flip_screen_support", false)
                        // On flip-screen devices, scans the displays for id 0; if none has that
                        // id, ad11IsOpened stays false and nothing plays.
                        if (isOsFlipScreenSupport) {
                            val displayManager = mApplication.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                            val displays = displayManager.displays
                            var ad11IsOpened = false
                            for (display in displays) {
                                LogUtil.info("gsa ${display.displayId},${display.state}")
                                val isAd11 = display.displayId == 0
                                if (isAd11) {
                                    ad11IsOpened = display.state == Display.STATE_ON
                                    break
                                }
                            }
                            // Leaves the entry queued and jumps back to the top of the loop to
                            // check again.
                            if (!ad11IsOpened) {
                                LogUtil.info("AnimationPlayManager#loop, AD11 is not opened!!!")
                                continue
                            }
                        }
                        // The entry is removed before the day and played checks, so a stale entry
                        // or one already played today is dropped without playing.
                        val animationInfo = animationQueue.removeAt(0)
                        val currentTime = System.currentTimeMillis()
                        val hasPlayToday = LocalGoalDetector.hasPlayedGoalAnimation(animationInfo.goalType)
                        LogUtil.info("AnimationPlayManager#loop, goalType: ${animationInfo.goalType}, playTime: ${animationInfo.playTime}, currentTime: $currentTime, hasPlayToday: ${hasPlayToday}")
                        // 判断目标动画是否在可播放时效内
                        if (StringFormatter.isSameDay(animationInfo.playTime, currentTime)) {
                            // 判断目标动画是否已播放
                            if (!hasPlayToday) {
                                // Set before the delay, so addAnimation discards new non-all goals
                                // and later passes skip playing.
                                GoalUtil.fetchingFlag.set(true)
                                delay(500L)
                                // The explicit package keeps the intent inside this app, and
                                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from an
                                // Application context.
                                val intent = Intent("com.transsion.healthlife.ACHIEVE_GOAL_ANIMATION").apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    putExtra("achieve_goal_type", animationInfo.goalType)
                                    setPackage(mApplication.packageName)
                                }
                                mApplication.startActivity(intent)
                                dispatchBuryPoint(animationInfo.goalType)
                                LocalGoalDetector.recordLastAchieveGoal(animationInfo.goalType)
                            }
                        }
                    }
                }
            }

            if (animationQueue.isEmpty()) {
                loopJob?.cancel()
                break
            }
            delay(500)
        }
    }

    /**
     * The when only filters: steps, calories, durations and all are sent; any other type maps to
     * "" and sends nothing. The bundle carries the original goalType, for example "durations"
     * rather than "time".
     */
    fun trackAnimationShow(goalType: String) {
        val item = when (goalType) {
            "steps" -> "step"
            "calories" -> "calories"
            "durations" -> "time"
            "all" -> "all"
            else -> ""
        }
        if (item.isNotEmpty()) {
            val bundle = AppHelpers.createStringBundle("type", goalType)
            BaseLibConfig.logInfo("health_vitality_rings_animation_show" + "sendAthenaData:")
            // Sends only when an app id is set; toInt throws NumberFormatException on a
            // non-numeric id.
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage(
                    "health_vitality_rings_animation_show",
                    it.toInt(),
                    bundle
                )
            }
        }
    }

    /**
     * If an animation is already in progress, a non-all goal is recorded as achieved without being
     * queued, but an "all" goal is still queued.
     */
    suspend fun addAnimation(playTime: Long, goalType: String) {
        // 动画正在播放时，丢弃非 all 类型的目标动画并记录为已达成
        if (GoalUtil.fetchingFlag.get() && goalType != "all") {
            LogUtil.warn("AnimationPlayManager#addAnimation, animation is discarded, goalType: " + goalType)
            LocalGoalDetector.recordLastAchieveGoal(goalType)
            return
        }

        mutex.withLock {
            if (animationQueue.isEmpty()) {
                animationQueue.add(AnimationInfo(playTime, goalType))
            } else {
                // The goal being overwritten is recorded as achieved, so it is not lost silently.
                LocalGoalDetector.recordLastAchieveGoal(animationQueue[0].goalType)
                animationQueue[0] = AnimationInfo(playTime, goalType)
            }
        }
        LogUtil.info("AnimationPlayManager#addAnimation, isActive: ${loopJob?.isActive}, goalType: $goalType")
        if (loopJob?.isActive != true) {
            // The loop runs under the same mutex, so queue edits in addAnimation wait until the
            // loop ends.
            loopJob = scope.launch {
                mutex.withLock {
                    loopCheck()
                }
            }
        }
    }


    /**
     * For "all", it first reports each type that LocalGoalDetector returns as not yet achieved,
     * then reports "all" itself.
     */
    suspend fun dispatchBuryPoint(goalType: String) {
        LogUtil.info("AnimationPlayManager#dispatchBuryPoint, goalType: $goalType")
        if (goalType == "all") {
            val goalTypeList = LocalGoalDetector.getNotAchieveGoalType(goalType)
            for (item in goalTypeList) {
                trackAnimationShow(item)
            }
            trackAnimationShow("all")
        } else {
            trackAnimationShow(goalType)
        }
    }

    /**
     * playTime is epoch milliseconds; the loop plays the entry only on the same calendar day, per
     * StringFormatter.isSameDay.
     */
    data class AnimationInfo(
        val playTime: Long,
        val goalType: String,
    )
}

/*
 * Keeps the device's cached step, calorie and sport-duration goals in line with goal changes
 * reported by the watch, then writes the merged goals back through deviceManager2. Each callback
 * runs in its own coroutine on the Default dispatcher. The mutex serializes the read-modify-write
 * of threeCircleData, and it loads the goals from deviceManager2 first when the cache is empty. If
 * the reported value already matched, the coroutine ends. Otherwise it waits 200 ms and sends the
 * whole current triple, so that write also carries any goal changed during the wait.
 */
package com.transsion.common.device

import com.transsion.wearablelinksdk.bean.GoalType
import com.transsion.wearablelinksdk.listener.OnGoalsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GoalsListener(private val device: BaseWearableDevice) : OnGoalsListener {
    private val goalsMutex = Mutex()
    override fun onGoalChanged(
        type: GoalType,
        value: Int
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The locked block returns the triple as it was before this call's change, so the
            // check below can tell whether anything changed.
            val originThreeCircleData = goalsMutex.withLock {
            if (device.threeCircleData.get() == null) {
                device.log("onGoalChanged() mThreeCircleData is null")
                device.threeCircleData.set(device.deviceManager2.getThreeCircleGoals())
            }
            val originThreeCircleData = device.threeCircleData.get()
            device.log("onGoalChanged() mThreeCircleData: $originThreeCircleData, type: $type, goal: $value")
            when (type) {
                GoalType.STEP -> {
                    // The triple holds step, calories and sport duration in that order; for
                    // example, a cache of (8000, 300, 30) with STEP 10000 becomes (10000, 300,
                    // 30).
                    if (originThreeCircleData!!.first != value) {
                        device.threeCircleData.set(Triple(value, originThreeCircleData.second, originThreeCircleData.third))
                    }
                }

                GoalType.CALORIES -> {
                    if (originThreeCircleData!!.second != value) {
                        device.threeCircleData.set(Triple(originThreeCircleData.first, value, originThreeCircleData.third))
                    }
                }

                GoalType.SPORT_DURATION -> {
                    if (originThreeCircleData!!.third != value) {
                        device.threeCircleData.set(Triple(originThreeCircleData.first, originThreeCircleData.second, value))
                    }
                }
                else -> { }
            }
            originThreeCircleData
            }
            // If the cache still equals the snapshot, the reported value matched and nothing needs
            // to be sent.
            if (device.threeCircleData.get()?.first == originThreeCircleData!!.first
                && device.threeCircleData.get()?.second == originThreeCircleData.second
                && device.threeCircleData.get()?.third == originThreeCircleData.third){
                return@launch
            }
            delay(200)
            val newThreeCircleData = device.threeCircleData.get()
            device.log("onGoalChanged() originThreeCircleData: $originThreeCircleData, newThreeCircleData: $newThreeCircleData")
                // The values are read from the cache again at send time, so a change stored by
                // another callback during the delay is included.
                device.deviceManager2.setThreeCircleGoals(device.threeCircleData.get()!!.first,
                    device.threeCircleData.get()!!.second,
                    device.threeCircleData.get()!!.third)
        }
    }
}

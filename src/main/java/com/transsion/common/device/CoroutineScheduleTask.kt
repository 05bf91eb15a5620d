/*
 * Runs a repeating sync of the watch on an IO coroutine. After an optional first delay, it calls
 * startSync every ten minutes and bumps a shared tick counter; on every sixth tick it calls
 * stopSync right after startSync. Starting through the object cancels any earlier job first, and
 * cancelling also clears the device.
 */
package com.transsion.common.device

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The first delay is used once and then reset to zero in the shared ref; the loop then runs until
 * the job is cancelled.
 */
suspend fun CoroutineScope.startCoroutineTask(delayTime: Ref.LongRef) {
    if (delayTime.element > 0) {
        delay(delayTime.element)
        delayTime.element = 0
    }
    while (true) {
        launch {
            CoroutineScheduleTask.status++
            CoroutineScheduleTask.mDevice?.startSync()
            // status is never reset, so the count carries across restarts: ticks 6 and 12 stop the
            // sync right after starting it.
            if (CoroutineScheduleTask.status % 6 == 0) {
                CoroutineScheduleTask.mDevice?.stopSync()
            }
        }
        // run every 10 minutes
        delay(600000L)
    }
}

/**
 * The ten-minute sync timer of the connected watch. One timer runs at a time; starting it again
 * replaces the earlier one.
 */
object CoroutineScheduleTask {
    var status = 0
    var mDevice: DeviceSuspendAction? = null
    private var job: Job? = null

    fun startCoroutineTask(delayTime: Long, action: DeviceSuspendAction) {
        cancelCoroutineTask()
        mDevice = action
        job = CoroutineScope(Dispatchers.IO).launch {
            startCoroutineTask(Ref.LongRef().apply { element = delayTime })
        }
    }

    fun cancelCoroutineTask() {
        job?.cancel()
        job = null
        // With mDevice cleared, the ?. calls in a tick that is still running do nothing.
        mDevice = null
    }
}

package com.transsion.common.device.utils

import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class CountDownJob {

    /**
     * The fifth tick cancels the job. The counter is not reset here, so later ticks go negative
     * and never cancel again.
     */
    var countDown = 5
    var job: Job? = null

    /**
     * Decrements the counter and cancels the running job once it reaches zero.
     */
    fun tick() {
        countDown--
        LogUtil.info("countDown $countDown")
        if (countDown == 0) {
            job?.cancel()
        }
    }

    /**
     * Cancels the previous job, starts a new one with an 8 second timeout and waits for it.
     */
    suspend fun lockWithTimeOut() {
        // The old job is cancelled first, so this object keeps at most one job running.
        job?.cancel()
        job = CoroutineScope(coroutineContext).launch {
            lockWithTimeOut(8000L)
        }
        job?.join()
    }

    /**
     * Suspends the caller for timeOut milliseconds; cancelling the calling coroutine ends the wait
     * early.
     */
    suspend fun lockWithTimeOut(timeOut: Long) {
        delay(timeOut)
    }
}

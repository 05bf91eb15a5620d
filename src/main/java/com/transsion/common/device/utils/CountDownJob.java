package com.transsion.common.device.utils;

import app.format.WatchDialLayoutListener;

import com.transsion.common.utils.LogUtil;

import kotlin.coroutines.c_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.f_2;
import kotlinx.coroutines.x1_2;

public final class CountDownJob {

    /**
     * The fifth tick cancels the job. The counter is not reset here, so later ticks go negative
     * and never cancel again.
     */
    public int countDown = 5;
    public x1_2 job;

    /**
     * Decrements the counter and cancels the running job once it reaches zero.
     */
    public final void tick() {
        countDown--;
        WatchDialLayoutListener.logWithNumber("countDown ", countDown, LogUtil.instance);
        if (countDown == 0) {
            if (job != null) {
                job.c(null);
            }
        }
    }

    /**
     * Cancels the previous job, starts a new one with an 8 second timeout and waits for it.
     */
    public final Object lockWithTimeOut(c_2 continuation) {
        // The old job is cancelled first, so this object keeps at most one job running.
        if (job != null) {
            job.c(null);
        }
        job = f_2.b(d0_2.a(continuation.getContext()), null, null, new CountDownJob$lockWithTimeOut$2(8000L, null), 3);
        // If waiting suspends, the suspension marker goes back to the caller. Otherwise the call
        // completes at once.
        Object m = job.m(continuation);
        if (m == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m;
        }
        return ps.f_2.a;
    }
}

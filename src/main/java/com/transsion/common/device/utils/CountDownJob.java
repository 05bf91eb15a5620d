package com.transsion.common.device.utils;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import app.format.WatchDialLayoutListener;

import com.transsion.common.utils.LogUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class CountDownJob {

    /**
     * The fifth tick cancels the job. The counter is not reset here, so later ticks go negative
     * and never cancel again.
     */
    public int countDown = 5;
    public Job job;

    /**
     * Decrements the counter and cancels the running job once it reaches zero.
     */
    public final void tick() {
        countDown--;
        WatchDialLayoutListener.logWithNumber("countDown ", countDown, LogUtil.INSTANCE);
        if (countDown == 0) {
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /**
     * Cancels the previous job, starts a new one with an 8 second timeout and waits for it.
     */
    public final Object lockWithTimeOut(Continuation continuation) {
        // The old job is cancelled first, so this object keeps at most one job running.
        if (job != null) {
            job.cancel(null);
        }
        job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(continuation.getContext()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountDownJob$lockWithTimeOut$2(8000L, null));
        // If waiting suspends, the suspension marker goes back to the caller. Otherwise the call
        // completes at once.
        Object result = job.join(continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}

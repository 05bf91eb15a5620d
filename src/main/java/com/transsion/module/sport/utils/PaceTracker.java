/*
 * Turns a queue of (int, float) samples into a pace value and reports it through a callback. The
 * update task compares the oldest and newest queued samples and reports 0 until at least five are
 * present. The executor field is public and is only shut down here; stop shuts it down if it is
 * running, clears the queue and reports 0.
 */
package com.transsion.module.sport.utils;

import com.transsion.common.utils.LogUtil;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledExecutorService;

public final class PaceTracker {

    /**
     * Set from outside; stop skips it when null or already shut down.
     */
    public ScheduledExecutorService executor;
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onPaceChanged;
    /**
     * The queue is FIFO, so the task treats the head as the start of the window and the tail as
     * its end.
     */
    public final ConcurrentLinkedQueue<Pair<Integer, Float>> paceQueue;

    public PaceTracker(final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> function1) {
        this.onPaceChanged = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) function1;
        this.paceQueue = new ConcurrentLinkedQueue<>();
    }
    public final Runnable updateTask = new Runnable() {
        @Override
        public final void run() {
            final ConcurrentLinkedQueue<Pair<Integer, Float>> paceQueue = PaceTracker.this.paceQueue;
            int n;
            if (paceQueue == null || paceQueue.isEmpty()) {
                LogUtil.debug("pace update no data");
                PaceTracker.this.onPaceChanged.invoke(0);
            } else {
                // size() on this queue walks every node, and the count can change between this
                // check and the reads below if samples are added concurrently.
                if (paceQueue.size() < 5) {
                    LogUtil.debug("pace update size " + paceQueue.size());
                    PaceTracker.this.onPaceChanged.invoke(0);
                } else {
                    // Float change from head to tail; e.g. head (10, 100.0) and tail (20, 130.0)
                    // give 30.0 here and 10 on the next line.
                    final float floatValue = ((Number) ((Pair) CollectionsKt.last(paceQueue)).getSecond()).floatValue() - ((Number) ((Pair) CollectionsKt.first(paceQueue)).getSecond()).floatValue();
                    final int intValue = ((Number) ((Pair) CollectionsKt.last(paceQueue)).getFirst()).intValue() - ((Number) ((Pair) CollectionsKt.first(paceQueue)).getFirst()).intValue();
                    // The int span is capped at 5, so the example calls getPace(30.0, 5); a span
                    // below 5 passes through unchanged.
                    n = SportFormatKt.getPace(floatValue, Math.min(5, intValue));
                    LogUtil.debug("pace dist change " + floatValue + "，" +intValue + "," + n);
                    PaceTracker.this.onPaceChanged.invoke(n);
                    LogUtil.INSTANCE.logOomScoreAdj();
                }
            }
        }
    };

    /**
     * A second call finds the executor already shut down and only clears the queue and reports 0
     * again.
     */
    public final void stop() {
        LogUtil.debug("pace end");
        final boolean shutdown = this.executor != null && !this.executor.isShutdown();
        if (shutdown && this.executor != null) {
            this.executor.shutdown();
        }
        this.paceQueue.clear();
        // Listeners see 0 after stopping, the same value as in the empty and short-queue cases.
        this.onPaceChanged.invoke(0);
    }

}

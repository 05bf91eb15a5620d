/*
 * Bundles what delayed work scheduling uses: the DelayScheduler that receives work, a second
 * Scheduler stored as executor, an untyped map of runnables created empty, and the log tag.
 */
package worker.delay;

import androidx.work.Logger;

import analytics.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    /**
     * Prefixed log tag, also used by ScheduleWorkRunnable when it logs.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final DelayScheduler scheduler;
    public final Scheduler executor;
    public final HashMap runnables;

    public DelayedWorkTracker(DelayScheduler delayScheduler, Scheduler scheduler) {
        this.scheduler = delayScheduler;
        this.executor = scheduler;
        this.runnables = new HashMap();
    }
}

/*
 * Runnable that logs the id of its WorkSpec under DelayedWorkTracker's tag and then passes that
 * spec to the tracker's DelayScheduler. Tracker and spec are fixed at construction, so running it
 * later schedules exactly that spec, on whatever thread calls run.
 */
package worker.delay;

import androidx.work.Logger;

import model.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.get();
        String str = DelayedWorkTracker.TAG;
        StringBuilder sb = new StringBuilder("Scheduling work ");
        WorkSpec workSpec = this.workSpec;
        sb.append(workSpec.id);
        logger.a(str, sb.toString());
        // Logging comes first, so the message appears even if scheduling throws.
        this.tracker.scheduler.schedule(workSpec);
    }
}

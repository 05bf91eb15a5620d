/*
 * Finds the WorkSpec for one id in the WorkProcessor reached through the given a_2. If that spec
 * has constraints, it stores the spec in a_2's f map under its ByteUtils key, adds it to a_2's g
 * collection, and passes g to h.d. The lookup holds the processor's lock and the update holds
 * a_2's c lock. The two locks are taken one after the other, never both at once.
 */
package foreground;

import androidx.work.impl.foreground.a_2;

import model.WorkSpec;

import processing.WorkProcessor;
import processing.WorkRecord;

import utils.ByteUtils;

public final class TrackForegroundWork implements Runnable {
    public final String workSpecId;
    public final a_2 foregroundProcessor;

    public TrackForegroundWork(a_2 processor, String id) {
        this.foregroundProcessor = processor;
        this.workSpecId = id;
    }

    @Override
    public final void run() {
        WorkProcessor processor = this.foregroundProcessor.a.f;
        String id = this.workSpecId;
        WorkSpec workSpec;
        synchronized (processor.lock) {
            // A record in foregroundWorkMap takes precedence, and workMap is consulted only when
            // the id has none there; a missing id in both leaves workSpec null and nothing else
            // happens.
            WorkRecord record = (WorkRecord) processor.foregroundWorkMap.get(id);
            if (record == null) {
                record = (WorkRecord) processor.workMap.get(id);
            }
            if (record != null) {
                workSpec = record.workSpec;
            } else {
                workSpec = null;
            }
        }

        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (this.foregroundProcessor.c) {
                this.foregroundProcessor.f.put(ByteUtils.keyOf(workSpec), workSpec);
                this.foregroundProcessor.g.add(workSpec);
                a_2 fp = foregroundProcessor;
                fp.h.d(fp.g);
            }
        }
    }
}

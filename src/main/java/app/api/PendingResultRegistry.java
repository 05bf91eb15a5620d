/*
 * Tracks pending results and task sources in weak-keyed, synchronized maps, each entry mapped to a
 * Boolean flag. failPending copies both maps while holding their locks, then fails the flagged
 * entries, or every entry when force is true, outside the locks. Results are handed the Status,
 * and task sources get an ApiException wrapping it.
 */
package app.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import tasks.TaskSource;

public final class PendingResultRegistry {
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingCallbacks = Collections.synchronizedMap(new WeakHashMap());

    public final void failPending(boolean force, Status status) {
        HashMap results;
        HashMap callbacks;
        // The loops iterate over copies, so calls made on the entries cannot change the maps
        // during iteration, and each lock is held only while copying.
        synchronized (this.pendingResults) {
            results = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingCallbacks) {
            callbacks = new HashMap(this.pendingCallbacks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry callbackEntry : (Set<Map.Entry>) callbacks.entrySet()) {
            if (force || ((Boolean) callbackEntry.getValue()).booleanValue()) {
                ((TaskSource) callbackEntry.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}

/*
 * A callback that, when invoked with any Status, removes its pending result from the registry's
 * pendingResults map and ignores the status itself. After removal, later failPending calls no
 * longer see that result, because their copy of the map no longer holds it.
 */
package app.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemovalCallback implements com.google.android.gms.common.api.f_2.a_2 {
    public final PendingResultRegistry registry;
    public final BasePendingResult pendingResult;

    public ResultRemovalCallback(PendingResultRegistry registry, com.google.android.gms.common.api.internal.a_2 pendingResult) {
        this.registry = registry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void a(Status status) {
        this.registry.pendingResults.remove(this.pendingResult);
    }
}

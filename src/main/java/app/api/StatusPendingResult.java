/*
 * A pending result whose b returns the given Status itself as the result.
 */
package app.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(PositiveClickListener client) {
        super(client);
    }

    @Override
    public final com.google.android.gms.common.api.h_2 b(Status status) {
        return status;
    }
}

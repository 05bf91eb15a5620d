// Stand-in for Google Analytics' log-event task, under the shrunk name its callers use.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class u1_2 {
    public final String origin;
    public final String name;
    public final Bundle params;

    public u1_2(c2_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}

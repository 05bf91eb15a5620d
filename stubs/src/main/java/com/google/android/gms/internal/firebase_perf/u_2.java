// Stand-in for a Firebase Performance gauge reading, under the shrunk name its callers use.
package com.google.android.gms.internal.firebase_perf;

public final class u_2 {
    public final long timeUs;

    public u_2(long timeUs) {
        this.timeUs = timeUs;
    }
}

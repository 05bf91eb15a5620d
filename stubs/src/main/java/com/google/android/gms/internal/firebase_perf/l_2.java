// Stand-in for a Firebase Performance metric builder, under the shrunk name its callers use.
package com.google.android.gms.internal.firebase_perf;

public final class l_2 {
    private long timeUs;

    // Sets the metric's time in microseconds.
    public void h(long timeUs) {
        this.timeUs = timeUs;
    }
}

// Stand-in for Firebase Performance's Timer: a moment, taken when made.
package com.google.android.gms.internal.firebase_perf;

public final class zzbg {
    private final long wallMicros = System.currentTimeMillis() * 1000L;

    // The moment as wall-clock microseconds.
    public long zzch() {
        return wallMicros;
    }
}

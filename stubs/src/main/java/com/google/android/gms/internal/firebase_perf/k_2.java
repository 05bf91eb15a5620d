// Stand-in for a Firebase Performance gauge collector, under the shrunk name its callers use: b()
// takes a reading at a moment, and the list b keeps them. No gauge is read here, so a reading
// holds only its time.
package com.google.android.gms.internal.firebase_perf;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class k_2 {
    public final ConcurrentLinkedQueue<u_2> b = new ConcurrentLinkedQueue<>();

    public u_2 b(zzbg time) {
        return time == null ? null : new u_2(time.zzch());
    }
}

// Stand-in for Firebase Performance's rate limiter, under the shrunk name its callers use: one
// bucket for traces (b) and one for network requests (c).
package com.google.firebase.perf.internal;

public final class a_2 {
    public final b_2 b;
    public final b_2 c;

    public a_2(b_2 traces, b_2 network) {
        b = traces;
        c = network;
    }
}

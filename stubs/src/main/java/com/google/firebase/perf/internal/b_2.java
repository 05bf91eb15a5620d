// Stand-in for Firebase Performance's rate limiter bucket, under the shrunk name its callers use:
// the current rate and capacity (b, a), and the foreground (e, f) and background (g, h) ones.
package com.google.firebase.perf.internal;

public final class b_2 {
    public double a;
    public double b;
    public double e;
    public double f;
    public double g;
    public double h;

    public b_2(double foregroundRate, double foregroundCapacity, double backgroundRate, double backgroundCapacity) {
        e = foregroundRate;
        f = foregroundCapacity;
        g = backgroundRate;
        h = backgroundCapacity;
        b = foregroundRate;
        a = foregroundCapacity;
    }
}

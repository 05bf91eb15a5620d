// Stand-in for Firebase Performance's PerfMetric message, under the shrunk name its callers use:
// the application info with one trace or gauge.
package com.google.android.gms.internal.firebase_perf;

public final class m0_2 extends r1_2 {
    private r1_2 applicationInfo;
    private s0_2 trace;
    private d0_2 gauge;

    public static final class Builder extends r1_2.a_2 {
        Builder() {
            super(new m0_2());
        }
    }

    // A new builder.
    public static r1_2.a_2 A() {
        return new Builder();
    }

    // Sets the application info from its builder.
    public static void o(m0_2 metric, r1_2.a_2 info) {
        metric.applicationInfo = info.i();
    }

    public static void r(m0_2 metric, s0_2 trace) {
        metric.trace = trace;
    }

    public static void p(m0_2 metric, d0_2 gauge) {
        metric.gauge = gauge;
    }

    @Override
    protected void mergeFrom(r1_2 other) {
        m0_2 o = (m0_2) other;
        applicationInfo = o.applicationInfo;
        trace = o.trace;
        gauge = o.gauge;
    }
}

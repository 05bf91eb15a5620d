// Stand-in for Firebase Performance's TraceMetric message, under the shrunk name its callers use.
package com.google.android.gms.internal.firebase_perf;

import java.util.ArrayList;
import java.util.List;

public final class s0_2 extends r1_2 {
    private String name = "";
    private long durationUs;
    private List<String> sessions = new ArrayList<>();

    public static final class b_2 extends r1_2.a_2 {
        b_2(s0_2 message) {
            super(message);
        }
    }

    public s0_2() {
    }

    public s0_2(String name, long durationUs) {
        this.name = name;
        this.durationUs = durationUs;
    }

    public String p() {
        return name;
    }

    // The duration in microseconds.
    public long o() {
        return durationUs;
    }

    // The message's builder for method 5 (new builder), null for others.
    public Object j(int method) {
        return method == 5 ? new b_2(new s0_2()) : null;
    }

    // Drops the trace's sessions.
    public static void B(s0_2 trace) {
        trace.sessions = new ArrayList<>();
    }

    @Override
    protected void mergeFrom(r1_2 other) {
        s0_2 o = (s0_2) other;
        name = o.name;
        durationUs = o.durationUs;
        sessions = new ArrayList<>(o.sessions);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        s0_2 copy = (s0_2) super.clone();
        copy.sessions = new ArrayList<>(sessions);
        return copy;
    }
}

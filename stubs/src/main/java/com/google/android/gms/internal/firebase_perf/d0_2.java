// Stand-in for Firebase Performance's GaugeMetric message, under the shrunk name its callers use.
package com.google.android.gms.internal.firebase_perf;

import java.util.ArrayList;
import java.util.List;

public final class d0_2 extends r1_2 {
    private String sessionId;
    private Metadata metadata;
    private List<Long> cpuReadings = new ArrayList<>();
    private List<Long> memoryReadings = new ArrayList<>();

    // The gauge's metadata.
    public static final class Metadata {
        private final boolean hasProcessName;

        public Metadata(boolean hasProcessName) {
            this.hasProcessName = hasProcessName;
        }

        public boolean s() {
            return hasProcessName;
        }
    }

    // Whether it has a session id.
    public boolean s() {
        return sessionId != null;
    }

    public String t() {
        return sessionId;
    }

    // Whether it has metadata.
    public boolean u() {
        return metadata != null;
    }

    public Metadata v() {
        return metadata;
    }

    // The counts of CPU and memory readings.
    public int w() {
        return cpuReadings.size();
    }

    public int x() {
        return memoryReadings.size();
    }

    @Override
    protected void mergeFrom(r1_2 other) {
        d0_2 o = (d0_2) other;
        sessionId = o.sessionId;
        metadata = o.metadata;
        cpuReadings = new ArrayList<>(o.cpuReadings);
        memoryReadings = new ArrayList<>(o.memoryReadings);
    }
}

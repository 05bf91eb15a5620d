/*
 * Accepts a gauge metric only if s() holds and the metric carries at least one CPU or memory
 * reading, or metadata whose own s() holds.
 */
package app.perf.gauge;

import com.google.android.gms.internal.firebase_perf.d0_2;

public final class GaugeDataValidator extends MetricValidator {
    public final d0_2 gaugeMetric;

    public GaugeDataValidator(d0_2 gaugeMetric) {
        this.gaugeMetric = gaugeMetric;
    }

    @Override
    public final boolean isValid() {
        d0_2 gaugeMetric = this.gaugeMetric;
        return gaugeMetric.s() && (gaugeMetric.w() > 0 || gaugeMetric.x() > 0 || gaugeMetric.u() && gaugeMetric.v().s());
    }
}

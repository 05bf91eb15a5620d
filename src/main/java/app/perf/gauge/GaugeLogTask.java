/*
 * Sends one gauge metric to the controller's logMetric, tagged with the app process state fixed at
 * construction. Nothing is sent until the controller is initialized and its config allows
 * sessions. The metric is then wrapped in a new outer builder together with the controller's
 * shared gauge builder.
 */
package app.perf.gauge;

import android.util.Log;

import com.google.android.gms.internal.firebase_perf.d0_2;
import com.google.android.gms.internal.firebase_perf.m0_2;
import com.google.android.gms.internal.firebase_perf.r1_2;
import com.google.android.gms.internal.firebase_perf.x_2;
import com.google.android.gms.internal.firebase_perf.zzbt;

public final class GaugeLogTask implements Runnable {
    public final PerfController controller;
    public final d0_2 gaugeMetric;
    public final zzbt appState;

    public GaugeLogTask(PerfController controller, d0_2 gaugeMetric, zzbt appState) {
        this.controller = controller;
        this.gaugeMetric = gaugeMetric;
        this.appState = appState;
    }

    @Override
    public final void run() {
        PerfController controller = this.controller;
        // An uninitialized controller drops the metric silently, before any debug logging.
        if (!controller.isInitialized()) {
            return;
        }
        if (controller.debugEnabled) {
            Log.d("FirebasePerformance", String.format("Logging GaugeMetric. Cpu Metrics: %d, Memory Metrics: %d, Has Metadata: %b, Session ID: %s", Integer.valueOf(gaugeMetric.w()), Integer.valueOf(gaugeMetric.x()), Boolean.valueOf(gaugeMetric.u()), gaugeMetric.t()));
        }

        if (!controller.config.zzag()) {
            if (controller.debugEnabled) {
                Log.d("FirebasePerformance", "Sessions are disabled. Not logging GaugeMetric.");
                return;
            }
            return;
        }

        r1_2.a_2 builder = m0_2.A();
        // The gauge builder is a controller field, so each run writes its app state into that same
        // shared builder.
        controller.updateGaugeBuilder();
        x_2.b_2 gaugeBuilder = controller.gaugeBuilder;
        gaugeBuilder.g();
        x_2.q(gaugeBuilder.b, appState);
        builder.g();
        m0_2.o((m0_2) builder.b, gaugeBuilder);
        builder.g();
        m0_2.p((m0_2) builder.b, gaugeMetric);
        controller.logMetric((m0_2) builder.i());
    }
}

/*
 * Packs one of five deferred jobs into a Runnable, choosing the job by kind and casting target,
 * argument and payload to the types that job needs. Kind 0 replays lifecycle callbacks up to a
 * host's recorded state. Kinds 1 and 2 set or remove a conditional or user property through a
 * measurement manager, and kind 3 builds and dispatches a trace metric. Any other kind, including
 * the 4 set by the GaugeManager constructor, passes a session id and app state to the gauge
 * manager. Objects of the wrong type for the chosen kind make run throw ClassCastException.
 */
package app.api;

import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.firebase_perf.r1_2;
import com.google.android.gms.internal.firebase_perf.zzbt;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzq;
import com.google.firebase.perf.internal.GaugeManager;

import attributes.GlobalAttributes;
import measurement.MeasurementServiceImpl;
import app.perf.gauge.PerfController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Runs one of several deferred tasks, selected by kind.
public final class ServiceTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * The gauge form stores kind 4 so that run falls to the default branch, with the session id as
     * argument and the app state as payload.
     */
    public ServiceTaskRunnable(GaugeManager gaugeManager, String sessionId, zzbt appState) {
        kind = 4;
        target = gaugeManager;
        argument = sessionId;
        payload = appState;
    }

    /**
     * In the general form the parameter order differs from the field order: payload comes first,
     * then kind, target and argument.
     */
    public ServiceTaskRunnable(Object payload, int kind, Object target, Object argument) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Each threshold on lifecycleState adds one more call, in a fixed order. For
                // example, state 3 calls d with the saved bundle, then g, then e, but not h.
                FragmentLifecycleHost state = (FragmentLifecycleHost) payload;
                // The saved bundle is looked up under the key held in argument; with no saved
                // state, d receives null.
                if (state.lifecycleState > 0) {
                    ((LifecycleCallback) target).d(state.savedState != null ? state.savedState.getBundle((String) argument) : null);
                }
                if (state.lifecycleState >= 2) {
                    ((LifecycleCallback) target).g();
                }
                if (state.lifecycleState >= 3) {
                    ((LifecycleCallback) target).e();
                }
                if (state.lifecycleState >= 4) {
                    ((LifecycleCallback) target).h();
                }
                if (state.lifecycleState >= 5) {
                    ((LifecycleCallback) target).getClass();
                }
                return;
            }
            case 1: {
                MeasurementServiceImpl holder = (MeasurementServiceImpl) payload;
                // The manager is started before either branch touches the property.
                holder.manager.ensureStarted();
                zzac conditionalProperty = (zzac) target;
                // A conditional property whose inner zza() value is null is removed rather than
                // set.
                if (conditionalProperty.zzc.zza() == null) {
                    holder.manager.removeConditionalProperty(conditionalProperty, (zzq) argument);
                    return;
                }
                holder.manager.setConditionalProperty(conditionalProperty, (zzq) argument);
                return;
            }
            case 2:
                MeasurementServiceImpl holder2 = (MeasurementServiceImpl) payload;
                holder2.manager.ensureStarted();
                zzlj userProperty = (zzlj) target;
                // User properties follow the same rule: a null value removes the property by zzb,
                // otherwise the whole property is set.
                if (userProperty.zza() == null) {
                    holder2.manager.removeUserProperty(userProperty.zzb, (zzq) argument);
                    return;
                } else {
                    holder2.manager.setUserProperty(userProperty, (zzq) argument);
                    return;
                }
            case 3: {
                PerfController perfController = (PerfController) payload;
                com.google.android.gms.internal.firebase_perf.s0_2 trace = (com.google.android.gms.internal.firebase_perf.s0_2) target;
                zzbt appState = (zzbt) argument;
                // Nothing is logged or dispatched while the controller is disabled.
                if (perfController.isEnabled()) {
                    if (perfController.logEnabled) {
                        Log.d("FirebasePerformance", String.format("Logging TraceMetric - %s %dms", new Object[]{trace.p(), Long.valueOf(trace.o() / 1000)}));
                    }
                    // When the config resolver's zzag() is false, the trace is rebuilt through its
                    // builder before use, and the debug line reports dropped sessions.
                    if (!perfController.configResolver.zzag()) {
                        r1_2.a_2 traceBuilder = (r1_2.a_2) trace.j(5);
                        traceBuilder.g();
                        r1_2.a_2.f(traceBuilder.b, trace);
                        r1_2.a_2 sessionlessBuilder = (com.google.android.gms.internal.firebase_perf.s0_2.b_2) traceBuilder;
                        sessionlessBuilder.g();
                        com.google.android.gms.internal.firebase_perf.s0_2.B((com.google.android.gms.internal.firebase_perf.s0_2) sessionlessBuilder.b);
                        trace = (com.google.android.gms.internal.firebase_perf.s0_2) sessionlessBuilder.i();
                        if (perfController.logEnabled) {
                            Log.d("FirebasePerformance", String.format("Sessions are disabled. Dropping all sessions from Trace - %s", new Object[]{trace.p()}));
                        }
                    }
                    // Application info is refreshed first; its clone is then given the app state
                    // and the global attributes for this one metric.
                    perfController.updateApplicationInfo();
                    r1_2.a_2 metricBuilder = com.google.android.gms.internal.firebase_perf.m0_2.A();
                    com.google.android.gms.internal.firebase_perf.x_2.b_2 infoBuilder = (com.google.android.gms.internal.firebase_perf.x_2.b_2) (r1_2.a_2) perfController.applicationInfo.clone();
                    infoBuilder.g();
                    com.google.android.gms.internal.firebase_perf.x_2.q(infoBuilder.b, appState);
                    // Global attributes are fetched once, lazily, and only when an app is set;
                    // without them an empty map is merged.
                    if (perfController.globalAttributes == null) {
                        perfController.globalAttributes = perfController.app != null ? GlobalAttributes.getInstance() : null;
                    }
                    GlobalAttributes attributes = perfController.globalAttributes;
                    Map map = attributes != null ? new HashMap<>(attributes.values) : Collections.emptyMap();
                    infoBuilder.g();
                    com.google.android.gms.internal.firebase_perf.x_2.o(infoBuilder.b).putAll(map);
                    metricBuilder.g();
                    com.google.android.gms.internal.firebase_perf.m0_2.o((com.google.android.gms.internal.firebase_perf.m0_2) metricBuilder.b, infoBuilder);
                    metricBuilder.g();
                    com.google.android.gms.internal.firebase_perf.m0_2.r((com.google.android.gms.internal.firebase_perf.m0_2) metricBuilder.b, trace);
                    // The finished metric combines the application info and the trace, and is
                    // handed to dispatch.
                    perfController.dispatch((com.google.android.gms.internal.firebase_perf.m0_2) metricBuilder.i());
                    return;
                }
                return;
            }
            default:
                ((GaugeManager) target).zzd((String) argument, (zzbt) payload);
                return;
        }
    }
}

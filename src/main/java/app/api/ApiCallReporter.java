/*
 * Turns a finished task into a MethodInvocation record and posts it, wrapped in a
 * TelemetryMessage, as message 18 to the ApiManager's handler. onComplete first checks the
 * manager's telemetry switch, then the root telemetry configuration, then the ClientState
 * registered under apiKey. For a connected client it lets getLoggableConfiguration filter by
 * method key and by how many invocations have already been logged. The task outcome is mapped to a
 * pair of status codes, and when timing is allowed a latency is computed from the two start stamps
 * given to the constructor. Nothing is sent if any check fails.
 */
package app.api;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import tasks.CompletionListener;
import tasks.PendingTask;

// Reports a finished API call as a method invocation to the manager's handler, within the limits set by the telemetry configuration.
public final class ApiCallReporter implements CompletionListener {
    public final ApiManager manager;
    public final int methodKey; // the ID of the API call's associated method
    public final ApiKey apiKey;
    public final long timingWindow; // start of the call in wall-clock milliseconds; timing is only reported when positive
    public final long startElapsedMillis; // start of the call in elapsed-realtime milliseconds

    public ApiCallReporter(ApiManager manager, int methodKey, ApiKey apiKey, long timingWindow, long startElapsedMillis) {
        this.manager = manager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.timingWindow = timingWindow;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * Returns the client's configuration only if method-invocation telemetry is on, methodKey
     * passes the lists, and the client's loggedInvocationCount is still below the configured
     * maximum; otherwise it returns null. For example, with an allowlist of {3, 7} and methodKey 5
     * the result is null, whatever the disallowlist holds.
     */
    public static ConnectionTelemetryConfiguration getLoggableConfiguration(ClientState clientInfo, com.google.android.gms.common.internal.b_2 client, int methodKey) {
        ConnectionTelemetryConfiguration configuration = client.w();

        if (configuration != null && configuration.getMethodInvocationTelemetryEnabled()) {

            // An allowlist, when present, takes precedence over the disallowlist
            int[] methodInvocationMethodKeyAllowlist = configuration.getMethodInvocationMethodKeyAllowlist();

            if (methodInvocationMethodKeyAllowlist != null) {
                boolean isPresent = false;

                for (int i : methodInvocationMethodKeyAllowlist) {
                    if (i == methodKey) {
                        isPresent = true;

                        break;
                    }
                }
                if (!isPresent) {
                    return null;
                }

            } else {
                // With no allowlist, a key is rejected only if the disallowlist names it, so a
                // configuration with neither list lets every key through.
                int[] methodInvocationMethodKeyDisallowlist = configuration.getMethodInvocationMethodKeyDisallowlist();

                if (methodInvocationMethodKeyDisallowlist != null) {
                    boolean isPresent = false;

                    for (int i : methodInvocationMethodKeyDisallowlist) {
                        if (i == methodKey) {
                            isPresent = true;

                            break;
                        }
                    }
                    if (isPresent) {
                        return null;
                    }
                }
            }

            // Only usable while the client has logged fewer invocations than the configured maximum
            if (clientInfo.loggedInvocationCount < configuration.getMaxMethodInvocationsLogged()) return configuration;
        }
        return null;
    }

    @Override
    public final void onComplete(PendingTask task) {
        ApiManager client = this.manager;
        // The manager's own switch is checked before any configuration is read, so a disabled
        // manager does no further work.
        if (!client.isTelemetryEnabled()) return;
        RootTelemetryConfiguration rootTelemetryConfiguration = com.google.android.gms.common.internal.m_2.a().a;

        // A missing root configuration does not block reporting; the else branch below supplies
        // default batching values instead.
        if (rootTelemetryConfiguration == null || rootTelemetryConfiguration.getMethodInvocationTelemetryEnabled()) {

            ClientState clientState = (ClientState) client.clients.get(apiKey);


            // Nothing is reported for an apiKey with no registered ClientState, or for a client
            // that is not a b_2.
            if (clientState != null) {
                com.google.android.gms.common.api.a_2.e_2 apiInstance = clientState.client;

                if (apiInstance instanceof com.google.android.gms.common.internal.b_2) {
                    com.google.android.gms.common.internal.b_2 finalApiInstance = (com.google.android.gms.common.internal.b_2) apiInstance;

                    long startTimeMillis = this.timingWindow;
                    int resultStatusCode = 0;
                    // Timing starts out allowed only for a positive wall-clock start. The root
                    // flag can only narrow it, while the per-client branch recomputes it from its
                    // own flag and the same positivity check.
                    boolean timingEnabled = startTimeMillis > 0L;
                    int serviceId = finalApiInstance.q;
                    int maxInvocationsInBatch;
                    int version;
                    int batchPeriodMillis;

                    if (rootTelemetryConfiguration != null) {
                        timingEnabled &= rootTelemetryConfiguration.getMethodTimingTelemetryEnabled();
                        batchPeriodMillis = rootTelemetryConfiguration.getBatchPeriodMillis();
                        maxInvocationsInBatch = rootTelemetryConfiguration.getMaxMethodInvocationsInBatch();
                        version = rootTelemetryConfiguration.getVersion();

                        // A connected client's own configuration overrides the root one
                        if (finalApiInstance.v != null && !finalApiInstance.isConnecting()) {

                            ConnectionTelemetryConfiguration configuration = getLoggableConfiguration(clientState, finalApiInstance, this.methodKey);

                            // A null from the filter means this method or client must not be
                            // logged, so the whole report is dropped here.
                            if (configuration == null) return;

                            timingEnabled = configuration.getMethodTimingTelemetryEnabled() && startTimeMillis > 0L;
                            // Only the maximum is replaced by the per-client value; batch period
                            // and version still come from the root configuration.
                            maxInvocationsInBatch = configuration.getMaxMethodInvocationsLogged();
                        }
                    } else {
                        version = 0;
                        maxInvocationsInBatch = 100;
                        batchPeriodMillis = 5000;
                    }

                    int statusCode;
                    // Outcome mapping: success gives 0 and 0; cancellation gives result 100 with
                    // status -1; an ApiException gives its status code plus the connection error
                    // code, or -1 when there is none; any other failure gives result 101 with -1.
                    // For example, an ApiException with status code 7 and no ConnectionResult
                    // yields result 7 and status -1.
                    boolean isSuccessful = task.isSuccessful();
                    if (isSuccessful) {
                        statusCode = 0;
                    } else {

                        if (task.isCanceled()) {
                            statusCode = -1;
                            resultStatusCode = 100;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).getStatus();
                                resultStatusCode = status.getStatusCode();


                                ConnectionResult connectionResult = status.getConnectionResult();
                                if (connectionResult != null) {
                                    statusCode = connectionResult.getErrorCode();
                                } else {
                                    statusCode = -1;
                                }
                            } else {
                                resultStatusCode = 101;
                                statusCode = -1;
                            }
                        }
                    }


                    long currentTimeMillis;
                    int latencyMillis;
                    // Latency is measured on elapsed realtime, so a wall-clock change during the
                    // call does not affect it. For example, a start at 1000 and an end at 1250
                    // elapsed ms gives 250. When timing is off, both wall-clock values become 0
                    // and latency is -1.
                    if (timingEnabled) {
                        currentTimeMillis = System.currentTimeMillis();
                        latencyMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
                    } else {
                        latencyMillis = -1;
                        startTimeMillis = 0L;
                        currentTimeMillis = 0L;
                    }

                    MethodInvocation invocation = new MethodInvocation(this.methodKey, resultStatusCode, statusCode, startTimeMillis, currentTimeMillis, null, null, serviceId, latencyMillis);

                    Handler handler = client.handler;
                    // The batching limits chosen above travel with each invocation, so whatever
                    // handles message 18 receives them together.
                    handler.sendMessage(handler.obtainMessage(18, new TelemetryMessage(invocation, version, batchPeriodMillis, maxInvocationsInBatch)));

                }
            }
        }
    }
}

/*
 * A Runnable that performs one of four small jobs on target, chosen by kind. It reports a sign-in
 * failure with ConnectionResult code 4, clears a ResettableHolder, reports the measurement service
 * as disconnected, or notifies a cancellation listener. Any kind other than 0 to 2 takes the
 * cancellation branch, and target must have the type the chosen branch casts to.
 */
package app.api;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import measurement.AppInfrastructure;
import measurement.MeasurementServiceClient;
import measurement.ResettableHolder;
import measurement.ServiceConnectionHandler;
import tasks.CancelListenerCall;
import tasks.CancellationListener;

public final class TaskDispatch implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SignInResultListener client = ((SignInClientCallbacks) target).listener;
                ConnectionResult result = new ConnectionResult(4);
                ((NegativeClickListener) client).onSignInFailed(result);
                return;
            }
            case 1: {
                ((ResettableHolder) target).value = null;
                return;
            }

            case 2: {
                ServiceConnectionHandler connectionHandler = (ServiceConnectionHandler) target;
                MeasurementServiceClient serviceClient = connectionHandler.serviceClient;
                final Context context = ((AppInfrastructure) serviceClient.owner).context;
                ((AppInfrastructure) connectionHandler.serviceClient.owner).getClass();
                // The ComponentName is built from the owner's context and the fixed
                // AppMeasurementService class name.
                MeasurementServiceClient.onServiceDisconnected(serviceClient, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }


            default: {
                // The listener is read and called while holding the call's lock, so another holder
                // of that lock cannot change it between the null check and onCanceled.
                synchronized (((CancelListenerCall) this.target).lock) {
                    CancellationListener listener = ((CancelListenerCall) target).listener;

                    if (listener != null) {

                        listener.onCanceled();
                    }
                }
            }
        }
    }
}

/*
 * Concrete step-data service that holds the Kolun source, the application context and the list of
 * registered client proxies used by the transactions in IStepData.Stub. Its inner
 * StepChangeListener is the callback registered with Kolun. On each step change it forwards the
 * new count to every client whose service is still set.
 */
package app.stepdata;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import com.transsion.kolun.living.IKolunStepChangeCallback;
import com.transsion.kolun.living.KolunLiving;
import com.transsion.kolun.living.StepCountInfo;
import com.transsion.kolun.util.KolunLog;

import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public final class StepDataImpl extends IStepData.Stub {

    /**
     * Shared with the stub. Copy-on-write lets onStepChange iterate without a lock while
     * transactions add, remove or rebuild entries.
     */
    public final CopyOnWriteArrayList proxies = new CopyOnWriteArrayList();
    public final KolunLiving living;
    public final  Context context;
    public static volatile StepDataImpl instance;
    /**
     * Null until a registration subscribes to Kolun, and reset when the last client unregisters.
     */
    public StepChangeListener stepListener;

    public StepDataImpl(final KolunLiving living, final Context context) {
        this.living = living;
        // Only the application context is stored, so the caller's context is not kept.
        this.context = context.getApplicationContext();
    }

    public final class StepChangeListener extends IKolunStepChangeCallback.Stub {
        /**
         * The last count pushed to clients. It starts at 0, so a first reading of 0 is never
         * forwarded.
         */
        public int lastStepCount;

        public StepChangeListener() {
        }


        @Override
        public void onStepChange(final StepCountInfo stepCountInfo) throws RemoteException {
            if (stepCountInfo == null) {
                return;
            }

            if (StepDataImpl.this.proxies.size() <= 0) {
               return;
            }

            try {
                final int stepCount = Long.valueOf(stepCountInfo.getStepCount()).intValue();
                // Unchanged counts are dropped; for example, two callbacks that both report 1200
                // send one update.
                if (this.lastStepCount == stepCount) {
                    return;
                } else {
                    this.lastStepCount = stepCount;
                    for (final Object item : StepDataImpl.this.proxies) {
                        final BinderProxy proxy = (BinderProxy) item;
                        if (proxy.service == null) {
                            continue;
                        }

                        IInterface service;
                        synchronized (proxy) {
                            service = proxy.service;
                        }
                        try {
                            ((IStepUpdateUI) service).onStepUpdate(stepCount);
                        } catch (Exception err) {
                            // A failing client is logged and skipped so the remaining clients
                            // still receive the count.
                            KolunLog.w("IStepDataProxy", "onStepChange,err:" + err.toString());
                        }
                    }
                }
            } catch (Exception err) {
                KolunLog.w("IStepDataProxy", "onStepChange,err:" + err.toString());
            }
        }
    }
}

/*
 * Polls on the shared work thread until the service's content provider can be reached, then
 * reports start or failure through a Callback. There are two lazily created instances, one for a
 * client caller and one for a server caller. Posting the server one cancels any queued client run,
 * and the client one is not posted while a server instance exists. A failed run reposts itself
 * every 2000 ms until a retry counter shared by both instances runs out, and registers a receiver
 * whose broadcasts restart or pause polling. A reported success clears the instance, so the next
 * post builds a fresh one.
 */
package com.transsion.kolun.oxygenbus.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.transsion.apiinvoke.common.ApiInvokeLog;

/**
 * @Desc OxygenBusProcess control the oxygenbus init and retry timeout
 **/
class OxygenBusProcess implements Runnable {
    // client post runnable, server post runnable reference
    private static volatile OxygenBusProcess clientInstance;
    private static volatile OxygenBusProcess serverInstance;
    // retry call times variant
    private static volatile int RETRY_TIMES = 0;
    private static final int MAX_RETRY_TIMES = 3;
    // 1 second delay before retrying the service call after a broadcast
    public static final int RETRY_CALL_DURING = 1000;
    // receive TIME_TICK broadcast to retry oxygenbus dispatch
    private TimeTickBroadcastReceiver mReceiver;
    // retry call result callback
    private Callback callback;
    // whether this runnable was posted by the client side
    private final boolean isClientRunnable;
    /**
     * Used by the provider probe and by the receiver; cleared on success and refreshed by each
     * client post.
     */
    private Context appContext;
    private static final String TAG = "OxygenBusProcess";

    /**
     * Replaces any earlier callback, so only the most recent poster of this instance is notified.
     */
    public void updateCallback(Callback callback) {
        this.callback = callback;
    }

    private static synchronized void resetRetryTimes() {
        RETRY_TIMES = 0;
    }

    /**
     * Returns true and bumps the counter while it is at most MAX_RETRY_TIMES. From a reset to 0 it
     * grants 0, 1, 2 and 3, so a round is one run plus four reposts, and the fifth failing run
     * gets false. Synchronized because client and server share the counter.
     */
    private static synchronized boolean tryConsumeRetry() {
        if (RETRY_TIMES > MAX_RETRY_TIMES) return false;
        RETRY_TIMES++;
        return true;
    }

    public interface Callback {
        void onOxygenProcessStart();

        void onOxygenProcessFault();
    }

    private OxygenBusProcess(Context context, boolean isClientRunnable) {
        this.appContext = context;
        this.isClientRunnable = isClientRunnable;
    }

    /**
     * Double-checked creation under the class lock; only the first call's context is stored here,
     * and later contexts are applied by postClientInstance.
     */
    private static OxygenBusProcess getClientOxygenBusProcess(Context context) {
        if (clientInstance == null) {
            synchronized (OxygenBusProcess.class) {
                if (clientInstance == null) {
                    clientInstance = new OxygenBusProcess(context, true);
                }
            }
        }
        return clientInstance;
    }

    public static OxygenBusProcess getServerOxygenBusProcess(Context context) {
        if (serverInstance == null) {
            synchronized (OxygenBusProcess.class) {
                if (serverInstance == null) {
                    serverInstance = new OxygenBusProcess(context, false);
                }
            }
        }
        return serverInstance;
    }

    /**
     * The callback is stored and the retry count reset even when a server instance blocks the
     * actual post.
     */
    public static void postClient(Context context, Callback callback, long delayTime) {
        if (context == null) {
            ApiInvokeLog.logError(TAG, "postClient error for context is null");
            return;
        }
        getClientOxygenBusProcess(context).updateCallback(callback);
        resetRetryTimes();
        postClientInstance(context, delayTime);
    }

    private static void postClientInstance(Context context, long delayTime) {
        if (serverInstance != null) {
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess postClient waiting service callback");
            return;
        }
        // Dropping any queued run first leaves at most one pending client run on the work thread.
        OxygenBusUtils.removeWorkRunnable(clientInstance);
        if (clientInstance != null) {
            clientInstance.appContext = context;
            OxygenBusUtils.postWorkRunnable(clientInstance, delayTime);
        }
    }

    public static void postServer(Context context, Callback callback, long delayTime) {
        getServerOxygenBusProcess(context).updateCallback(callback);
        resetRetryTimes();
        postServerInstance(context, delayTime);
    }

    /**
     * Cancels queued client and server runs, then queues the server instance, creating it again if
     * a success has cleared it.
     */
    public static void postServerInstance(Context context, long delayTime) {
        if (clientInstance != null) {
            OxygenBusUtils.removeWorkRunnable(clientInstance);
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess postServer remove clientInstance ");
        }
        if (serverInstance != null) {
            OxygenBusUtils.removeWorkRunnable(serverInstance);
        }
        OxygenBusUtils.postWorkRunnable(getServerOxygenBusProcess(context), delayTime);
    }

    /**
     * With no callback set nothing is reported or cleared. On success the instance drops its
     * context and callback and empties its singleton slot. On failure the instance and its
     * callback stay for the next round.
     */
    private void recycle(boolean bResult) {
        if (this.callback == null) return;
        if (bResult) {
            this.callback.onOxygenProcessStart();
            this.appContext = null;
            if (isClientRunnable) {
                clientInstance = null;
            } else {
                serverInstance = null;
            }
            this.callback = null;
        } else {
            this.callback.onOxygenProcessFault();
        }
    }

    /**
     * Registers at most once per instance, since mReceiver is kept after registration; without a
     * context nothing is registered.
     */
    private void registerTimeTickBroadcast() {
        if (appContext == null) return;
        if (mReceiver == null) {
            mReceiver = new TimeTickBroadcastReceiver();
            // register TIME_TICK action for oxygenbus dispatch broadcast
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            appContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    private void unRegisterTimeTickBroadcast() {
        if (appContext == null) return;
        if (mReceiver != null) {
            appContext.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Runs on the work thread; the probe blocks it for up to 1000 ms. Success ends the round;
     * otherwise the run either reposts itself or reports failure.
     */
    @Override
    public void run() {
        ApiInvokeLog.logInfo(TAG, "OxygenBusProcess run start ");
        if (OxygenBusUtils.isAppServiceProcessStarted(appContext)) {
            ApiInvokeLog.logWarning(TAG, "OxygenBusProcess onAPPServiceStart ");
            // unregister while appContext is still set, recycle clears it
            unRegisterTimeTickBroadcast();
            recycle(true);
        } else {
            // Out of retries: report failure and drop any queued copy of this run. The receiver
            // registered on earlier failures stays, so a later tick or screen-on starts a new
            // round.
            if (!tryConsumeRetry()) {
                // task goes unfinished, callback to app
                recycle(false);
                OxygenBusUtils.removeWorkRunnable(this);
                ApiInvokeLog.logWarning(TAG, "OxygenBusProcess onAPPServiceFault reTryTimes " + RETRY_TIMES);
            } else {
                registerTimeTickBroadcast();
                // Poll again in two seconds; registering on the first failure also lets system
                // broadcasts restart the round.
                OxygenBusUtils.postWorkRunnable(this, 2000L);
            }
        }
    }


    /**
     * Acts on the static instances, not on the instance that registered it.
     */
    public static final class TimeTickBroadcastReceiver extends BroadcastReceiver {
        private TimeTickBroadcastReceiver() {
        }

        /**
         * The server instance wins when both exist, matching postServerInstance; each restart
         * resets the shared counter and waits RETRY_CALL_DURING ms.
         */
        private void checkRunnable(Context context) {
            if (serverInstance != null) {
                resetRetryTimes();
                postServerInstance(context, RETRY_CALL_DURING);
            } else if (OxygenBusProcess.clientInstance != null) {
                resetRetryTimes();
                postClientInstance(context, RETRY_CALL_DURING);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((context == null) || (intent == null)) {
                return;
            }
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) || Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                checkRunnable(context);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // Screen off only removes queued runs; the instances, callbacks and counter stay,
                // so screen-on or the next tick resumes polling.
                if (clientInstance != null) {
                    OxygenBusUtils.removeWorkRunnable(clientInstance);
                }
                if ( serverInstance != null) {
                    OxygenBusUtils.removeWorkRunnable(serverInstance);
                }
            }
        }
    }
}

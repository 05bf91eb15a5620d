/*
 * Keeps this process's publisher stub registered with a remote subscribe bus server and drops it
 * again when the process or the screen asks. A single instance, reached through getInstance, owns
 * a worker thread used for registration retries and a receiver for screen on/off broadcasts.
 * registerRemoteSubscribeStub creates or refreshes an APIPublisherRegister, tries to register
 * (retrying every 5000 ms while it fails) and starts listening for screen changes. Screen changes
 * then queue a register or a delayed unregister through onSubscribeChange. The retry counter, the
 * pending retry runnable and the register object are shared state, and they are reset by both the
 * register and the unregister entry points.
 */
package com.transsion.kolun.oxygenbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ProcessInfo;
import com.transsion.apiinvoke.ipc.RemoteApiPublisherStub;
import com.transsion.apiinvoke.subscribe.SubscribeManager;
import com.transsion.kolun.oxygenbus.common.OxygenBusUtils;

public class ApiPublisherConnection {
    private static final String TAG = "ApiPublisherConnection";
    /**
     * Used both as the delay between failed registration attempts and as the delay before
     * unregistering after the screen turns off.
     */
    private static final int CONNECTION_DURING = 5000;
    private static final int MAX_RETRY_TIMES = 30;

    /**
     * Kept as fields so the exact same Runnable instances can be removed from the work queue by
     * onSubscribeChange before the opposite action is posted.
     */
    private final Runnable registerRemoteRunnable = this::checkPublisherRegisterState;
    private final Runnable unRegisterRemoteRunnable = this::checkPublisherUnRegisterState;
    private final Handler sWorkHandler;
    private final ScreenActionReceiver mActionReceiver;

    /**
     * Counts attempts in the current retry loop; it is reset to 0 on success, on timeout and by
     * cancelPendingRetry.
     */
    private int currentTimes;
    private APIPublisherRegister publisherRegister = null;
    /**
     * Created once on the first failed attempt and reused for every later retry, so one
     * removeCallbacks call cancels whichever retry is queued.
     */
    private Runnable mRetryRunning;

    public static class ScreenActionReceiver extends BroadcastReceiver {
        private boolean isRegistered = false;

        private ScreenActionReceiver() {
        }

        /**
         * The isRegistered flag turns repeated calls into no-ops, so registering twice or
         * unregistering an unregistered receiver (which Android rejects with an exception) cannot
         * happen through this method.
         */
        public void checkRegister(Context context, boolean register) {
            if (register) {
                if (isRegistered) {
                    return;
                }
                context.registerReceiver(this, getIntentFilter());
                isRegistered = true;
            } else {
                if (!isRegistered) {
                    return;
                }
                context.unregisterReceiver(this);
                isRegistered = false;
            }
        }

        public IntentFilter getIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == Intent.ACTION_SCREEN_ON) {
                getInstance().onSubscribeChange(true);
            } else if (action == Intent.ACTION_SCREEN_OFF) {
                getInstance().onSubscribeChange(false);
            }
        }
    }

    public static class ApiPublisherConnectionHolder {
        /**
         * Created eagerly when the holder class is first loaded, which happens on the first
         * getInstance call.
         */
        private static volatile ApiPublisherConnection INSTANCE = new ApiPublisherConnection();

        private ApiPublisherConnectionHolder() {
        }
    }

    private ApiPublisherConnection() {
        // Retries from loopRegisterRemoteSubscribeStub are posted to this thread's looper, not to
        // the OxygenBusUtils work queue.
        HandlerThread thread = new HandlerThread("ApiInvoke", 0);
        thread.start();
        sWorkHandler = new Handler(thread.getLooper());
        mActionReceiver = new ScreenActionReceiver();
    }

    /**
     * Makes a single attempt with no retry loop, and only when a register object exists and is not
     * already registered remotely.
     */
    private void checkPublisherRegisterState() {
        if (publisherRegister == null) {
            return;
        }
        if (publisherRegister.isRemoteRegistered()) {
            return;
        }
        ApiInvokeLog.logInfo(TAG, "checkPublisherRegisterState call");
        publisherRegister.registerRemoteSubscribe();
    }

    private void checkPublisherUnRegisterState() {
        if (publisherRegister == null) {
            return;
        }
        // Only acts while registered; if the remote call throws, the exception is swallowed and
        // remoteRegistered stays true because the reset inside the call is never reached.
        if (publisherRegister.isRemoteRegistered()) {
            ApiInvokeLog.logWarning(TAG, "checkPublisherUnRegisterState called");
            try {
                publisherRegister.unRegisterRemoteSubscribeStub();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            ApiInvokeLog.logWarning(TAG, "unRegisterRemoteSubscribe finish");
        }
    }

    public static final ApiPublisherConnection getInstance() {
        return ApiPublisherConnectionHolder.INSTANCE;
    }

    /**
     * Removing the opposite runnable first makes the latest screen state win. For example, if the
     * screen goes off and then back on within 5000 ms, the queued unregister is removed before it
     * runs and the connection is kept. On screen on, nothing is posted unless local subscriptions
     * exist.
     */
    public void onSubscribeChange(final boolean register) {
        ApiInvokeLog.logInfo(TAG, "onSubscribeChange register = " + register);
        OxygenBusUtils.postWorkRunnable(() -> {
            if (register) {
                if (SubscribeManager.hasLocalSubscribe()) {
                    OxygenBusUtils.removeWorkRunnable(getInstance().unRegisterRemoteRunnable);
                    OxygenBusUtils.postWorkRunnable(getInstance().registerRemoteRunnable);
                }
            } else {
                OxygenBusUtils.removeWorkRunnable(getInstance().registerRemoteRunnable);
                OxygenBusUtils.postWorkRunnable(getInstance().unRegisterRemoteRunnable, CONNECTION_DURING);
            }
        });
    }

    /**
     * Called by both entry points so a new registration starts with a fresh counter and a full set
     * of attempts, and no stale retry fires after an unregister.
     */
    private void cancelPendingRetry() {
        if (mRetryRunning != null) {
            sWorkHandler.removeCallbacks(mRetryRunning);
            mRetryRunning = null;
        }
        currentTimes = 0;
    }

    /**
     * The existing register object is reused with new process info rather than replaced, so its
     * remoteRegistered flag and publisher stub carry over.
     */
    public void registerRemoteSubscribeStub(Context context, ProcessInfo processInfo, String channelName) {
        cancelPendingRetry();
        if (publisherRegister == null) {
            publisherRegister = new APIPublisherRegister(context, processInfo, channelName);
        } else {
            publisherRegister.updateProcessInfo(processInfo, channelName);
        }
        final boolean hasLocalPublish = SubscribeManager.hasLocalSubscribe();
        // An immediate registration happens only if there are local subscriptions or the process
        // info contains the APPService channel; otherwise nothing is registered until a later
        // trigger.
        if (hasLocalPublish || processInfo.containChannel("APPService")) {
            publisherRegister.loopRegisterRemoteSubscribeStub();
        }
        mActionReceiver.checkRegister(context, true);
        ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub process " + processInfo + " hasLocalPublish " + hasLocalPublish);
    }

    /**
     * Stops retries and screen listening before tearing down the remote registration, then drops
     * the register object so the next register call builds a new one.
     */
    public void unRegisterRemoteSubscribeStub(Context context, ProcessInfo processInfo, String channelName) {
        cancelPendingRetry();
        mActionReceiver.checkRegister(context, false);
        if (publisherRegister != null) {
            try {
                publisherRegister.unRegisterRemoteSubscribeStub();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            publisherRegister = null;
        }
        ApiInvokeLog.logWarning(TAG, "unRegisterRemoteSubscribe processInfo " + processInfo + " channelName " + channelName);
    }

    public class APIPublisherRegister {

        private boolean remoteRegistered = false;

        private Context context;
        private ProcessInfo processInfo;
        private String channelName;
        private RemoteApiPublisherStub publisherStub;

        private APIPublisherRegister(Context context, ProcessInfo processInfo, String channelName) {
            this.context = context;
            updateProcessInfo(processInfo, channelName);
            publisherStub = new RemoteApiPublisherStub();
        }

        private boolean isRemoteRegistered() {
            return remoteRegistered;
        }

        /**
         * Stops when currentTimes exceeds MAX_RETRY_TIMES. Because the counter starts at 0 and is
         * incremented before each attempt, calls with counts 0 through 30 each make an attempt.
         * That gives 31 attempts separated by 30 waits of 5000 ms, about 150 s, before the 32nd
         * call logs a timeout.
         */
        private void loopRegisterRemoteSubscribeStub() {
            if (currentTimes > MAX_RETRY_TIMES) {
                if (mRetryRunning != null && sWorkHandler != null) {
                    sWorkHandler.removeCallbacks(mRetryRunning);
                }
                currentTimes = 0;

                ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub timeOut ");
                return;
            }

            currentTimes++;
            final boolean success = registerRemoteSubscribe();
            ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub currentTimes " + currentTimes +
                    " success " + success);
            if (success) {
                if (mRetryRunning != null && sWorkHandler != null) {
                    sWorkHandler.removeCallbacks(mRetryRunning);
                }
                currentTimes = 0;
                return;
            } else {
                if (mRetryRunning == null) {
                    mRetryRunning = () -> loopRegisterRemoteSubscribeStub();
                }
                if (sWorkHandler != null) {
                    sWorkHandler.postDelayed(mRetryRunning, CONNECTION_DURING);
                }
            }
        }

        /**
         * Returns false without contacting anything when the bus server is unavailable or the
         * process name is empty. It returns true, and sets remoteRegistered, only after
         * registerSubscribeManager returns without a RemoteException.
         */
        private boolean registerRemoteSubscribe() {
            ISubscribeBusServer remoteSubscribeStub = OxygenBusService.getSubscribeServer(context);
            if (remoteSubscribeStub == null) {
                ApiInvokeLog.logInfo(TAG, "registerRemoteSubscribeStub == null");

                return false;
            }
            if (processInfo == null || TextUtils.isEmpty(processInfo.process())) {
                ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub processName == NULL");

                return false;
            }

            // The whole ProcessInfo string, not just the process name, is sent as the identifier;
            // unregistering uses the same form so both calls match.
            String processName = processInfo.toString();
            try {
                // Rebuilds the stub if it has been cleared, so a retry never passes a null
                // publisher.
                if (publisherStub == null) {
                    publisherStub = new RemoteApiPublisherStub();
                }
                remoteSubscribeStub.registerSubscribeManager(processName, channelName, publisherStub);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                }

                remoteRegistered = true;
                ApiInvokeLog.logWarning(TAG, "registerRemoteSubscribeStub success " + processName + " >> " + channelName);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }

        private void unRegisterRemoteSubscribeStub() throws RemoteException {
            ISubscribeBusServer remoteSubscribeStub = OxygenBusService.getSubscribeServer(context);
            if (remoteSubscribeStub == null) {
                ApiInvokeLog.logInfo(TAG, "registerRemoteSubscribeStub == NULL");
            } else {
                if (processInfo == null || TextUtils.isEmpty(processInfo.process())) {
                    ApiInvokeLog.logWarning(TAG, "unRegisterRemoteSubscribeStub processName == NULL");
                } else {
                    // A null or empty channel falls back to the process name, and the field is
                    // overwritten so later calls use the same value.
                    if (channelName == null || "".equals(channelName)) {
                        channelName = processInfo.process();
                    }
                    ApiInvokeLog.logWarning(TAG, "unRegisterRemoteSubscribeStub processInfo = " + processInfo);
                    remoteSubscribeStub.unRegisterSubscribeManager(processInfo.toString(), channelName);
                }
            }
            // Reached even when the server or process name is missing, so the local flag is
            // cleared whenever no RemoteException is thrown.
            remoteRegistered = false;
        }

        private void updateProcessInfo(ProcessInfo processInfo, String channelName) {
            this.processInfo = processInfo;
            this.channelName = channelName;
        }
    }
}

/*
 * Keeps one process-wide connection to two remote binder services, one for bus calls and one for
 * subscriptions, and restores it after the remote side dies. getOxygenBusServer and
 * getSubscribeServer return a connected proxy when one exists; otherwise tryGetProvider runs an
 * OxygenBusCallable, which asks a content provider for the binder and reads it from the cursor
 * extras. This instance is the proxies' death callback, so binderDied drops both proxies, turns on
 * the static DeathRetryQueue monitor and moves BusServiceLifecycle to -1. That state starts
 * WaitingConnectRunnable polling until both binders come back. A later successful fetch calls
 * setReConnectSuccess, which replays the queued failed calls and tells the state listeners.
 */
package com.transsion.kolun.oxygenbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy;
import com.transsion.apiinvoke.monitor.ApiInvokeMonitor;
import com.transsion.apiinvoke.monitor.InvokeMonitor;
import com.transsion.apiinvoke.monitor.RecordItem;
import com.transsion.apiinvoke.subscribe.SubscribeManager;
import com.transsion.kolun.oxygenbus.common.BinderCursor;
import com.transsion.kolun.oxygenbus.common.OxygenBusUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class OxygenBusService implements ApiIInterfaceProxy.Callback {

    /**
     * Volatile so the double-checked locking in initInstance never hands out a partly built
     * instance.
     */
    private static volatile OxygenBusService INSTANCE;

    private static final String TAG = "OxygenBusService";
    private static final byte[] LOCK = new byte[0];

    /**
     * Synchronized on the class, not on the instance like isOxygenBusConnectedInner. It never
     * creates the singleton, so it returns false until initInstance or some getInstance caller has
     * run.
     */
    @Deprecated
    public static synchronized boolean isOxygenBusConnected() {
        return INSTANCE != null && INSTANCE.oxygenBusServerProxy != null && INSTANCE.oxygenBusServerProxy.isConnected();
    }

    /**
     * Set true when a bus interface is handed out and false in binderDied. Static, so it is shared
     * by the whole process.
     */
    private static AtomicBoolean sIsBusConnected = new AtomicBoolean(false);
    private static AtomicBoolean sIsSubscribeConnected = new AtomicBoolean(false);

    /**
     * Static and registered with ApiInvokeMonitor only between binderDied and the next
     * setReConnectSuccess. Failed calls made during an outage are collected here in that window.
     */
    private static final DeathRetryQueue sDeathRetryQueue = new DeathRetryQueue();

    public static final String SERVICE_OXYGEN_BUS = "oxygenBusService";
    public static final String SERVICE_SUBSCRIBE = "subscribeService";

    private ApiIInterfaceProxy<IOxygenBusServer> oxygenBusServerProxy;
    private ApiIInterfaceProxy<ISubscribeBusServer> subscribeBusServerProxy;

    private final BusServiceLifecycle lifecycle;
    private final OxygenBusCallable oxygenBusCall;
    private final OxygenBusCallable subscribeBusCall;


    /**
     * The provider that hands out service binders. The service name is passed as the only
     * selection argument.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.transsion.kolun.oxygenbus2.serviceBinder/binder");


    /**
     * Invocation monitor that remembers failed calls while the remote side is dead and replays
     * them once a binder is obtained again.
     */
    public static class DeathRetryQueue implements InvokeMonitor {
        /**
         * Upper bound on queued records; once it is passed, the oldest entry is dropped.
         */
        private static final int MAX_RETRY_SIZE = 20;

        /**
         * Copy-on-write, so checkRetryList can walk the list while onInvokeEnd appends from other
         * threads.
         */
        private List<RetryCacheBean> retryRecordList = new CopyOnWriteArrayList<>();

        private DeathRetryQueue() {
        }

        /**
         * Re-issues a single recorded call. Records that are null, already successful, not
         * retryable or without a channel name are skipped silently.
         */
        private synchronized void requestAgain(RecordItem record, ApiCallback callback) throws Exception {

            if (record == null) {
                return;
            }

            if (record.success) {
                return;
            }

            if (!record.supportRetry() || TextUtils.isEmpty(record.getChannelName())) {
                return;
            }

            if (record.recordType == RecordItem.RECORD_TYPE_REQUEST) {
                // Called before the request is re-sent; onInvokeEnd queues only records whose
                // shouldRetryOnReConnect() is true.
                record.clearRetryOnReConnect();
                ApiInvokeLog.logWarning(TAG, "requestAgain start request url " + record.getRouterUri());
                ApiRequest request = record.createRequest();
                // The response goes to the original caller only if its callback has not been
                // collected. Without a callback, only the result is logged.
                request.invokeAsync((ApiResponse response) -> {
                    ApiInvokeLog.logInfo(TAG, "requestAgain response url " + record.getRouterUri() + " result " + (response != null && response.isSuccess()));
                    if (callback == null) {
                        return;
                    }
                    callback.response(response);
                });
                return;
            }

            // A publish is re-sent with its stored matcher and data. No callback is involved, so
            // its outcome is not reported back.
            if (record.recordType == RecordItem.RECORD_TYPE_PUBLISH) {
                if (record.publishItem == null) {
                    return;
                }
                ApiRequest request = record.createRequest();
                request.publishData(record.publishItem.matcher, record.publishItem.publishData);
                ApiInvokeLog.logInfo(TAG, "requestAgain publishData matcher " + record.publishItem.matcher);
            }


        }

        /**
         * Replays every cached record in insertion order and then empties the list. A failure in
         * one record is logged and does not stop the others.
         */
        public void checkRetryList() {

            if (retryRecordList.isEmpty()) {
                return;
            }

            // The size is read once up front. The bounds check inside the loop returns early if
            // the list shrank meanwhile, which avoids an index error.
            int size = retryRecordList.size();

            for (int i = 0; i < size; i++) {
                try {
                    if (i >= retryRecordList.size()) {
                        return;
                    }

                    RetryCacheBean cache = retryRecordList.get(i);
                    if (cache == null) {
                        continue;
                    }

                    requestAgain(cache.request, cache.callback());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Clearing after the loop also drops records that were added while the replay was
            // running.
            retryRecordList.clear();
        }

        @Override
        public void onInvokeStart(RecordItem item) {

        }

        /**
         * Each qualifying call adds one entry. When a 21st entry arrives, index 0 is removed,
         * which keeps at most 20 newest entries.
         */
        @Override
        public void onInvokeEnd(RecordItem item, ApiCallback callback) {

            if (item != null && item.shouldRetryOnReConnect()) {
                retryRecordList.add(new RetryCacheBean(item, callback));
            }

            if (retryRecordList.size() > MAX_RETRY_SIZE) {
                retryRecordList.remove(0);
            }

        }
    }

    /**
     * Uses the name of the current process as the channel name.
     */
    public static boolean isOxygenbusRegister(Context context) {
        return isOxygenbusRegister(context, OxygenBusUtils.getCurProcessName(context));
    }

    public static boolean isOxygenBusConnected(Context context) {
        return getInstance(context).isOxygenBusConnectedInner();
    }

    /**
     * Synchronized on the instance, unlike the deprecated static variant, which locks the class.
     */
    private synchronized boolean isOxygenBusConnectedInner() {
        return oxygenBusServerProxy != null && oxygenBusServerProxy.isConnected();
    }

    /**
     * Returns true only when the proxy is connected, the server interface can be obtained and the
     * non-empty process name is reported as registered. A RemoteException gives false.
     */
    public static boolean isOxygenbusRegister(Context context, String processName) {

        if (!getInstance(context).isOxygenBusConnectedInner()) {
            return false;
        }

        // Because the connection check passed just before, this normally returns the cached
        // proxy's interface without a new provider query.
        IOxygenBusServer oxygenBusServer = getOxygenBusServer(context);

        if (oxygenBusServer == null) {
            return false;
        }

        if (TextUtils.isEmpty(processName)) {
            return false;
        }

        try {
            return oxygenBusServer.isChannelRegistered(processName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Picks how long a single binder fetch may block: 150 ms on the main looper thread and 1500 ms
     * on any other thread.
     */
    private int calcTimeOutDuring() {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();


        int timeOut = isMainThread ? 150 : 1500;

        ApiInvokeLog.logInfo(TAG, "tryGetProvider isMainThread:" + isMainThread + ",timeOut:" + timeOut);

        return timeOut;
    }

    // States: 1 connecting, 2 connected, -1 disconnected
    public static class BusServiceLifecycle implements Runnable, OxygenBusStateChangeListener {
        /**
         * Lifecycle states: 1 connecting, 2 connected, -1 disconnected. The flag is the fast
         * answer to isConnected(); currentState is the value listeners receive.
         */
        private final AtomicBoolean isOxygenBusConnected = new AtomicBoolean(false);
        /**
         * Copy-on-write, and also guarded by its own monitor, so that add, remove and dispatch do
         * not interleave.
         */
        private final List<OxygenBusStateChangeListener> mListeners = new CopyOnWriteArrayList<>();
        private final ExecutorService mThreadPool;
        /**
         * A single reusable reconnection poller. Its isRunning flag keeps more than one copy from
         * being queued.
         */
        private WaitingConnectRunnable mWaitingConnect;
        private int currentState;

        private BusServiceLifecycle(Context context, ExecutorService threadPool) {
            mThreadPool = threadPool;
            mWaitingConnect = new WaitingConnectRunnable(context, this);
        }

        /**
         * Queues this object's run() on the pool. run() reads currentState when it executes, so a
         * listener sees the state current at that moment.
         */
        private void dispatchStateChange(int state) {
            mThreadPool.execute(this);
        }

        /**
         * Called from this class's owner when a fetch starts, fails or succeeds. State 2 stops any
         * polling. State -1 starts polling only when no poller is running.
         */
        private synchronized void updateState(int newState) {

            if (newState == 2) {
                isOxygenBusConnected.set(true);
                mWaitingConnect.cancel();
            } else if (newState == -1) {
                if (isOxygenBusConnected.get()) {
                    isOxygenBusConnected.set(false);
                }

                if (!mWaitingConnect.isRunning()) {
                    mWaitingConnect.recycle();
                    // Marked as running before it is submitted. A second -1 arriving before run()
                    // starts therefore sees it as running and does not queue another poller.
                    mWaitingConnect.isRunning = true;
                    mThreadPool.execute(mWaitingConnect);
                }
            }

            ApiInvokeLog.logWarning(TAG, "dispatchStateChange oldState " + currentState + " newState " + newState);
            currentState = newState;
            dispatchStateChange(newState);
        }

        /**
         * Listeners are deduplicated by equals, so adding the same listener twice gives one
         * notification per change.
         */
        public void addOxygenBusStateChangeListener(OxygenBusStateChangeListener listener) {
            synchronized (mListeners) {
                if (!mListeners.contains(listener)) {
                    mListeners.add(listener);
                }
            }
        }

        public boolean isConnected() {
            return isOxygenBusConnected.get();
        }

        /**
         * Receives progress from WaitingConnectRunnable. Only 2 is forwarded to the listeners; -1
         * just clears the flag, and 1 does nothing here.
         */
        @Override
        public void onOxygenBusServerStateChange(int newState) {

            if (newState == 2) {
                isOxygenBusConnected.set(true);
                currentState = 2;
                ApiInvokeLog.logWarning(TAG, "onOxygenBusServerStateChange connected  state " + currentState);
                dispatchStateChange(newState);
            } else if (newState == -1) {
                isOxygenBusConnected.set(false);
            }

        }

        public void removeOxygenBusStateChangeListener(OxygenBusStateChangeListener listener) {
            synchronized (mListeners) {
                mListeners.remove(listener);
            }
        }

        /**
         * Notifies every listener in registration order on a pool thread, while holding the list
         * monitor.
         */
        @Override
        public void run() {
            ApiInvokeLog.logWarning(TAG, "dispatchStateChange run size " + mListeners.size() + " state " + currentState);
            synchronized (mListeners) {
                for (OxygenBusStateChangeListener listener : mListeners) {
                    listener.onOxygenBusServerStateChange(currentState);
                }
            }
        }

        /**
         * Called when the service package is installed or changed. It resets the flag and submits
         * the poller directly, without the isRunning check that updateState uses.
         */
        public void startListen() {
            isOxygenBusConnected.set(false);
            mThreadPool.execute(mWaitingConnect);
        }
    }

    /**
     * Polls until the remote service process is up and both binders can be obtained. It reports 1
     * at start and then 2 or -1 to its callback.
     */
    public static class WaitingConnectRunnable implements Runnable {
        /**
         * Upper limit on attempts. With the backoff in calcWaitingDuring, a full run sleeps 10×1 s
         * + 20×2 s + 70×5 s = 400 s.
         */
        private static final int MAX_WAITING_TIMES = 100;
        private Context context;
        private OxygenBusStateChangeListener mCallback;
        private int currentTimes;
        private boolean cancel;
        private volatile boolean isRunning;

        private WaitingConnectRunnable(Context context, OxygenBusStateChangeListener callback) {
            this.context = context;
            this.mCallback = callback;
        }

        /**
         * Backoff based on the already incremented attempt count: 1 to 10 wait 1 s, 11 to 30 wait
         * 2 s, anything higher waits 5 s.
         */
        private int calcWaitingDuring() {
            if (currentTimes <= 10) {
                return 1000;
            }

            if (currentTimes <= 30) {
                return 2 * 1000;
            }

            return 5 * 1000;
        }

        /**
         * Resets the counter and flags so the same object can be submitted again after it finishes
         * or is cancelled.
         */
        private void recycle() {
            currentTimes = 0;
            cancel = false;
            isRunning = false;
        }

        public void cancel() {
            cancel = true;
        }

        public boolean isRunning() {
            return isRunning;
        }

        @Override
        public void run() {

            isRunning = true;
            mCallback.onOxygenBusServerStateChange(1);

            // Stops early when cancel() is called, for example when updateState(2) reports a
            // connection made by another path.
            while (currentTimes < MAX_WAITING_TIMES && !cancel) {

                boolean isAppServiceStarted = OxygenBusUtils.isAppServiceProcessStarted(context);

                String msg = "WaitingConnectRunnable try connect isAppService Started " + isAppServiceStarted + " currentTimes " + currentTimes;
                // Every fifth attempt from 5 onward (5, 10, 15, …) is logged as a warning, and the
                // others at info level, which keeps long waits visible without flooding the log.
                if (currentTimes >= 5 && currentTimes % 5 == 0) {
                    ApiInvokeLog.logWarning(TAG, msg);
                } else {
                    ApiInvokeLog.logInfo(TAG, msg);
                }

                // The process check runs first, so tryOxygenBusConnect's blocking provider queries
                // are made only once the service process exists.
                if (isAppServiceStarted && getInstance(context).tryOxygenBusConnect()) {
                    recycle();
                    if (mCallback != null) {
                        mCallback.onOxygenBusServerStateChange(2);
                    }

                    ApiInvokeLog.logWarning(TAG, "WaitingConnectRunnable connected currentTimes " + currentTimes);
                    return;
                }

                currentTimes++;

                try {
                    Thread.sleep(calcWaitingDuring());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached after 100 attempts or after a cancel. In both cases a final connect attempt
            // decides whether 2 or -1 is reported.
            if (mCallback != null) {
                boolean connectSuccess = getInstance(context).tryOxygenBusConnect();
                mCallback.onOxygenBusServerStateChange(connectSuccess ? 2 : -1);
            }

            recycle();
        }
    }

    /**
     * Pairs a failed record with its caller's callback. The weak reference means the queue does
     * not keep the caller alive; callback() returns null if it was collected or never given.
     */
    public static class RetryCacheBean {

        WeakReference<ApiCallback> callback;
        RecordItem request;

        private RetryCacheBean(RecordItem request, ApiCallback callback) {
            this.request = request;
            if (callback != null) {
                this.callback = new WeakReference<>(callback);
            }
        }


        private ApiCallback callback() {
            return callback != null ? callback.get() : null;
        }
    }

    /**
     * Restarts connection polling when the remote service's package is installed or updated.
     */
    public static class OxygenbusBroadcastReceiver extends BroadcastReceiver {
        private Context mContext;
        private BusServiceLifecycle mLifecycle;
        private IntentFilter mFilter;

        private OxygenbusBroadcastReceiver(Context context, BusServiceLifecycle lifecycle) {
            mContext = context;
            mLifecycle = lifecycle;
        }

        /**
         * Registers at most once, since a non-null filter means listen already ran. The package
         * data scheme is needed because these broadcasts carry a package URI.
         */
        public void listen(){
            if(mFilter != null){
                return;
            }

            mFilter = new IntentFilter();
            mFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            mFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            mFilter.addDataScheme("package");

            mContext.registerReceiver(this, mFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The package name is the scheme-specific part of the broadcast's package URI.
            String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            if (action != null && TextUtils.equals("com.transsion.kolun.aiservice", pkg) && (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED) || TextUtils.equals(action, Intent.ACTION_PACKAGE_CHANGED))) {
                ApiInvokeLog.logWarning(TAG, "OxygenbusBroadcastReceiver receive action " + action);
                mLifecycle.startListen();
            }
        }

        /**
         * Unregisters only if listen registered the receiver.
         */
        public void unListen() {
            if(mFilter != null){
                mContext.unregisterReceiver(this);
            }
        }
    }

    /**
     * Creates the singleton lazily, so every public entry point works without an explicit
     * initInstance call.
     */
    private static OxygenBusService getInstance(Context context) {
        initInstance(context);
        return INSTANCE;
    }

    @Deprecated
    public static void initInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (OxygenBusService.class) {
                if (INSTANCE == null) {
                    // The application context is stored, so no Activity or Service context is held
                    // for the life of the process.
                    INSTANCE = new OxygenBusService(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * Fetches one named service binder and can be run under a timeout. A live binder is cached
     * through a soft reference to skip repeat provider queries.
     */
    public static class OxygenBusCallable implements Callable<IBinder> {

        private Context mContext;
        private String mServiceName;
        private SoftReference<IBinder> binder = null;
        /**
         * Time of the last failed fetch; tryGetProvider refuses new fetches for 2 s after it.
         */
        private long leastRequestErrorTime;

        @Override
        public IBinder call() {

            ApiInvokeLog.logWarning(TAG, "OxygenBusCallable call start " + mServiceName);

            // A cached binder is reused only while it is still alive; a dead or collected one
            // leads to a fresh query.
            if (binder != null) {
                IBinder tmp = binder.get();
                if (tmp != null && tmp.isBinderAlive()) {
                    ApiInvokeLog.logInfo(TAG, "OxygenBusCallable getKolunServiceBinder from cache, isBinderAlive: " + tmp.isBinderAlive());
                    return tmp;
                }
            }

            IBinder tmp = null;

            try {
                // Without the service process no query is made and null is returned.
                if (OxygenBusUtils.isAppServiceProcessStarted(mContext)) {
                    tmp = getKolunServiceBinder(mContext, mServiceName);
                    // The soft reference is replaced on every query, even when the query gave
                    // null.
                    binder = new SoftReference<>(tmp);
                } else {
                    ApiInvokeLog.logError(TAG, "AIService not started please check AIService process ..." + mServiceName);
                }
            } catch (Exception e) {
                leastRequestErrorTime = System.currentTimeMillis();
                e.printStackTrace();
            }

            ApiInvokeLog.logWarning(TAG, "OxygenBusCallable call end " + mServiceName + " success " + (binder != null));

            return tmp;
        }

        private String serviceName() {
            return mServiceName;
        }

        public OxygenBusCallable(Context context, String serviceName) {
            mContext = context;
            mServiceName = serviceName;
        }
    }


    private OxygenBusService(Context context) {

        lifecycle = new BusServiceLifecycle(context, OxygenBusUtils.threadPool());

        oxygenBusCall = new OxygenBusCallable(context, SERVICE_OXYGEN_BUS);
        subscribeBusCall = new OxygenBusCallable(context, SERVICE_SUBSCRIBE);


        ApiInvokeLog.logInfo(TAG, "OxygenBusService created success ");
    }

    public static BusServiceLifecycle getLifeCycle(Context context) {
        return getInstance(context).lifecycle;
    }

    /**
     * Queries the binder provider for one service name and returns null on any failure. Any
     * Throwable is caught here, including one from a cursor without the expected extras.
     */
    private static IBinder getKolunServiceBinder(Context context, String serviceName) {

        boolean needRestore = false;
        Cursor cursor = null;

        try {
            // On Android a lower number means a higher priority, so a thread above background
            // priority is lowered for the duration of the query.
            int priority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            if (priority < android.os.Process.THREAD_PRIORITY_BACKGROUND) {
                ApiInvokeLog.logInfo(TAG, "getKolunServiceBinder, modify priority current is" + priority);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                needRestore = true;
            }


            cursor = context.getContentResolver().query(CONTENT_URI, null, null, new String[]{
                    serviceName
            }, null);

            if (cursor != null) {
                return getServiceBinder(cursor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (needRestore) {
                // Resets to THREAD_PRIORITY_DEFAULT, not to the value read before the query.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                ApiInvokeLog.logInfo(TAG, "getKolunServiceBinder, reset priority ");
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns the bus interface and drives the lifecycle. A fetch first sets state 1, a failure
     * sets -1 (which starts polling), and a success replays queued calls and sets 2.
     */
    public static IOxygenBusServer getOxygenBusServer(Context context) {

        final OxygenBusService service = getInstance(context);


        // Fast path: a connected proxy is returned without any provider query or state change.
        ApiIInterfaceProxy<IOxygenBusServer> connectedProxy = service.oxygenBusServerProxy;
        if (connectedProxy != null && connectedProxy.isConnected()) {
            sIsBusConnected.set(true);
            return connectedProxy.getInterface();
        }

        service.lifecycle.updateState(1);
        IBinder binder = service.tryGetProvider(service.oxygenBusCall, 0);

        if (binder == null || !binder.isBinderAlive()) {
            service.lifecycle.updateState(-1);
            ApiInvokeLog.logWarning(TAG, "=============>>>> currentOxygenBusServer IBinder = null or not alive");
            return null;
        }

        IOxygenBusServer oxygenBusServer = IOxygenBusServer.Stub.asInterface(binder);

        // A proxy is built only when none exists, with this service as its death callback. After
        // binderDied clears the field, the next fetch wraps the new binder.
        if (service.oxygenBusServerProxy == null && oxygenBusServer != null) {
            service.oxygenBusServerProxy = new ApiIInterfaceProxy<>(oxygenBusServer, service);
        }

        IOxygenBusServer tmp = service.oxygenBusServerProxy != null ? service.oxygenBusServerProxy.getInterface() : null;

        if (tmp != null) {
            if (!service.lifecycle.isConnected()) {
                ApiInvokeLog.logInfo(TAG, "currentOxygenBusServer, re connected ");
            }
            // Called on every slow-path success, so calls queued during the outage are replayed as
            // soon as either interface is obtained.
            service.setReConnectSuccess();
            sIsBusConnected.set(true);
        }

        return tmp;
    }

    /**
     * Removing the monitor first means failed calls made while replaying are not queued again.
     * updateState(2) then cancels any poller still running.
     */
    private void setReConnectSuccess() {
        ApiInvokeMonitor.getInstance().removeMonitor(sDeathRetryQueue);
        sDeathRetryQueue.checkRetryList();
        lifecycle.updateState(2);
        ApiInvokeLog.logWarning(TAG, "DeathRecipient setReConnectSuccess");
    }

    /**
     * Returns null at once within 2 s of a failed fetch. Otherwise it makes two timed attempts:
     * first the thread-based timeout (150 or 1500 ms), then 300 ms if the first gave null. The
     * retry argument is not read.
     */
    private IBinder tryGetProvider(OxygenBusCallable binder, int retry) {
        ApiInvokeLog.logInfo(TAG, "tryGetProvider start " + binder.serviceName());

        IBinder iBinder;
        if (System.currentTimeMillis() - binder.leastRequestErrorTime < 2 * 1000) {
            ApiInvokeLog.logError(TAG, "tryGetProvider end " + binder.serviceName() + " error, leastRequestErrorTime " + binder.leastRequestErrorTime);
            return null;
        }

        iBinder = OxygenBusUtils.submit(binder, calcTimeOutDuring());
        if (iBinder == null) {
            iBinder = OxygenBusUtils.submit(binder, 300);
        }

        if (iBinder != null) {
            ApiInvokeLog.logInfo(TAG, "tryGetProvider end " + binder.serviceName() + " success ");
        } else {
            ApiInvokeLog.logError(TAG, "tryGetProvider fault for " + binder.serviceName() + " fault, check if aiService started ");
        }

        return iBinder;
    }

    /**
     * The provider returns the binder inside the cursor's extras Bundle, wrapped in a
     * BinderParcelable under the key "binder".
     */
    private static IBinder getServiceBinder(Cursor c) {
        Bundle extras = c.getExtras();
        // Needed so the Bundle can rebuild the BinderParcelable class when it reads the parcel.
        extras.setClassLoader(BinderCursor.BinderParcelable.class.getClassLoader());
        BinderCursor.BinderParcelable bundle = extras.getParcelable("binder");
        return bundle.mBinder;
    }

    /**
     * Same lookup as getOxygenBusServer but without the connecting and failed lifecycle updates,
     * so a failure here does not start polling.
     */
    public static ISubscribeBusServer getSubscribeServer(Context context) {
        final OxygenBusService instance = getInstance(context);

        if (instance.subscribeBusServerProxy != null && instance.subscribeBusServerProxy.isConnected()) {
            sIsSubscribeConnected.set(true);
            return instance.subscribeBusServerProxy.getInterface();
        }

        IBinder binder = instance.tryGetProvider(instance.subscribeBusCall, 0);
        if (binder == null || !binder.isBinderAlive()) {
            ApiInvokeLog.logWarning(TAG, "=============>>>> currentSubscribeServer IBinder = null or not alive");
            return null;
        }

        ISubscribeBusServer subscribeBusServer = ISubscribeBusServer.Stub.asInterface(binder);

        if (instance.subscribeBusServerProxy == null && subscribeBusServer != null) {
            instance.subscribeBusServerProxy = new ApiIInterfaceProxy<>(subscribeBusServer, instance);
        }

        ISubscribeBusServer tmp = instance.subscribeBusServerProxy != null ? instance.subscribeBusServerProxy.getInterface() : null;

        if (tmp != null) {
            if (!instance.lifecycle.isConnected()) {
                ApiInvokeLog.logInfo(TAG, "currentSubscribeServer, re connected");
            }
            instance.setReConnectSuccess();
            sIsSubscribeConnected.set(true);
        }

        return tmp;
    }

    /**
     * Runs both callables on the calling thread with no timeout, so it may block. It is true only
     * when both binders were obtained.
     */
    private boolean tryOxygenBusConnect() {
        IBinder binder = oxygenBusCall.call();
        IBinder subBinder = subscribeBusCall.call();

        return binder != null && subBinder != null;
    }

    /**
     * Death callback for either proxy. It resets both connection flags and drops both proxies, so
     * the next lookup fetches and wraps fresh binders.
     */
    @Override
    public void binderDied() {
        ApiInvokeLog.logWarning(TAG, "binderDied oxygenBus service died ");
        sIsBusConnected.set(false);
        sIsSubscribeConnected.set(false);

        if (!sIsBusConnected.get()) {
            oxygenBusServerProxy = null;
        }

        if (!sIsSubscribeConnected.get()) {
            subscribeBusServerProxy = null;
        }

        // Clears the library's global subscription notifier, since it belonged to the connection
        // that just died.
        SubscribeManager.setGlobalSubscribeNotify(null);
        // From now until setReConnectSuccess, failed calls marked for retry are collected for
        // replay.
        ApiInvokeMonitor.getInstance().addMonitor(sDeathRetryQueue);
        // Moving to -1 starts WaitingConnectRunnable unless one is already running.
        lifecycle.updateState(-1);
    }
}

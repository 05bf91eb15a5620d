/*
 * Routes API calls for one named channel across processes, through a binder that an oxygen bus
 * server binds on request. invokeApi blocks: if no live binder is found it connects once and polls
 * briefly before calling. invokeApiAsync hands the same steps to a worker, waits for the connect
 * event through a one-shot listener, and answers on a thread chosen by where the call came from.
 * Each request reschedules a shared delayed disconnect from its living time. All instances share
 * one static, lazily built bus-server proxy, and RemoteApiPublisher pushes published data to the
 * bus's subscribe center.
 */
package com.transsion.kolun.oxygenbus;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.InvokePath;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.invoke.interceptor.InterceptorManager;
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor;
import com.transsion.apiinvoke.ipc.APISubscribeCenter;
import com.transsion.apiinvoke.ipc.ApiServiceConnect;
import com.transsion.apiinvoke.ipc.IRemoteInterceptor;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;
import com.transsion.apiinvoke.ipc.ParcelPublishData;
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy;
import com.transsion.apiinvoke.ipc.connect.IRemoteConnection;
import com.transsion.apiinvoke.ipc.connect.LocalRemoteInterceptor;
import com.transsion.apiinvoke.ipc.connect.RealApiInterface;
import com.transsion.apiinvoke.ipc.session.client.SessionClient;
import com.transsion.apiinvoke.ipc.utils.ApiInvokeUtils;
import com.transsion.apiinvoke.subscribe.PublishData;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.kolun.oxygenbus.common.ApiAsyncUtils;
import com.transsion.kolun.oxygenbus.common.ApiAyncRunnable;
import com.transsion.kolun.oxygenbus.common.OxygenBusUtils;
import com.transsion.kolun.oxygenbus.common.RealRemoteConnection;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * Registers itself as a connect listener on its own RealRemoteConnection, but its callbacks only
 * log events for its own channel name.
 */
public class KolunIPCChannel implements InvokeChannel, RealRemoteConnection.OnConnectChangeListener {

    private static final String TAG = "KolunIPCChannel";
    private final Context mContext;
    /**
     * Holds the binder interface for this channel once bound, and dispatches connect and
     * disconnect events to every registered listener, including the one-shot listeners made by
     * invokeApiAsync.
     */
    private final RealRemoteConnection realRemoteConnection;
    private final String mChannelName;
    /**
     * Passed to ApiServiceConnect.connectRemote; it wraps realRemoteConnection, so a successful
     * bind lands in the same object this channel reads from.
     */
    private final OxygenBusRemoteConnection mBusRemoteConnection;
    private final RemoteApiPublisher mApiPublisher;
    /**
     * Static, so all channels share one proxy; it stays cached until clearOxygenBusServer resets
     * it, which the proxy's own callback does.
     */
    private static ApiIInterfaceProxy<IOxygenBusServer> oxygenBusServer = null;
    /**
     * A single instance is kept so that postDisconnectDelay can remove a pending disconnect before
     * posting a new one.
     */
    private final Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            disconnectSelf();
        }
    };

    /**
     * Only a RealApiInterface can report binder liveness, so null and any other ApiInterface type
     * count as disconnected.
     */
    public static boolean isConnected(ApiInterface apiInterface) {
        if (apiInterface == null)
            return false;
        if (apiInterface instanceof RealApiInterface) {
            return ((RealApiInterface) apiInterface).isBinderAlive();
        }
        return false;
    }

    public boolean isConnected() {
        RealApiInterface realApiInterface = realRemoteConnection.getRealApiInterface();
        return realApiInterface != null && realApiInterface.isBinderAlive();
    }

    /**
     * The singleton InterceptorManager feeds both the remote connection and the publisher, so
     * calls and publishes pass through the same interceptors.
     */
    public KolunIPCChannel(Context context, String channel) {
        this.mContext = context;
        this.mChannelName = channel;
        InterceptorManager interceptorManager = InterceptorManager.getInstance();
        this.realRemoteConnection = new RealRemoteConnection(channel, interceptorManager);
        this.realRemoteConnection.listen(this);
        this.mBusRemoteConnection = new OxygenBusRemoteConnection(realRemoteConnection);
        this.mApiPublisher = new RemoteApiPublisher(context, interceptorManager);
    }

    private static boolean isRealConnected(RealRemoteConnection realConnection) {
        RealApiInterface realApiInterface = realConnection.getRealApiInterface();
        return realApiInterface != null && realApiInterface.isBinderAlive();
    }

    public static void clearOxygenBusServer() {
        oxygenBusServer = null;
    }

    /**
     * Synchronized so that concurrent callers build at most one proxy; returns null while
     * OxygenBusService yields no server, and then tries again on the next call.
     */
    private static synchronized ApiIInterfaceProxy<IOxygenBusServer> getOxygenBusServer(Context context) {
        if (oxygenBusServer == null) {
            IOxygenBusServer busServer = OxygenBusService.getOxygenBusServer(context);
            if (null != busServer) {
                // drop the cached proxy so it is fetched again next time
                oxygenBusServer = new ApiIInterfaceProxy<>(busServer, () -> clearOxygenBusServer());
            }
        }
        return oxygenBusServer;
    }

    private void disconnectSelf() {
        disconnectChannel();
    }

    /**
     * When the request came from the main thread, the response goes through
     * OxygenBusUtils.postRunnable instead of running inline; a null callback drops the response on
     * either path.
     */
    private void respondToCallback(boolean isMainThread, final ApiCallback call, final ApiResponse response) {
        ApiInvokeLog.logInfo(TAG, "ApiCallback ApiAyncRunnable run in main: " + isMainThread);
        if (isMainThread) {
            OxygenBusUtils.postRunnable(new ApiAyncRunnable() {
                @Override
                public void run() {
                    if (call != null) {
                        call.response(response);
                    }
                }
            });
        } else {
            if (call != null) {
                call.response(response);
            }
        }
    }

    /**
     * Records the route on the chain before the remote call, then wraps the caller's callback so
     * that respondToCallback picks the thread the response runs on.
     */
    private void requestAsync(ApiInterface apiInterface, final ApiRequest request, final InvokeChain chain, final ApiCallback call, final boolean isMainThread) {
        chain.autoRequest(request.getChannelName(), request.getApiName(), request.getApiMethod());
        apiInterface.apiInvokeAsync(request, chain, new ApiCallback() {
            @Override
            public void response(final ApiResponse response) {
                respondToCallback(isMainThread, call, response);
            }
        });
    }

    /**
     * If a live binder already exists, onConnected runs at once on the current thread. Otherwise
     * the listener is registered before connecting, so it gets the later connect event; if
     * connectRemote fails at once, the listener is removed and told onDisconnected right away.
     */
    private void tryAsyncConnectApiInterface(RealRemoteConnection.OnConnectChangeListener onConnectChangeListener) {
        final ApiInterface iInterface = getApiInterface();
        if (!isConnected(iInterface)) {
            realRemoteConnection.listen(onConnectChangeListener);
            boolean connectRemote = ApiServiceConnect.getInstance().connectRemote(mContext, mBusRemoteConnection);
            ApiInvokeLog.logWarning(TAG, "tryAsyncConnectApiInterface, connectRemote success " + connectRemote + " channelName " + mChannelName);
            if (!connectRemote && onConnectChangeListener != null) {
                realRemoteConnection.unListen(onConnectChangeListener);
                onConnectChangeListener.onDisconnected(mChannelName);
            }
            return;
        }
        if (onConnectChangeListener != null) {
            onConnectChangeListener.onConnected(iInterface, mChannelName);
        }
    }

    /**
     * Polls recursively: each level with no interface sleeps 30 ms and reads again. With
     * MAX_RETRY_TIMES of 6, levels 0 to 5 may sleep, about 180 ms in all, and level 6 returns
     * null. A non-null result is not checked for a live binder, because getApiInterface returns
     * the stored interface even when it is dead.
     */
    private ApiInterface waitApiInterfaceConnect(int currentTimes, int retryTimes) {
        if (currentTimes >= retryTimes) {
            ApiInvokeLog.logWarning(TAG, "waitApiInterfaceConnect timeout retryTimes " + retryTimes);
            return null;
        }
        ApiInterface apiInterface = getApiInterface();
        ApiInvokeLog.logWarning(TAG, "waitApiInterfaceConnect currentTimes " + currentTimes);
        if (null == apiInterface) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            apiInterface = getApiInterface();
            if (null == apiInterface) {
                return waitApiInterfaceConnect(currentTimes + 1, retryTimes);
            } else {
                ApiInvokeLog.logInfo(TAG, "waitApiInterfaceConnect getApiInterface success times=" + currentTimes);
            }
        }
        return apiInterface;
    }

    /**
     * A synchronous connect failure is replayed as a disconnect event on realRemoteConnection, so
     * pending async listeners get a fault response rather than waiting.
     */
    @Override
    public void connectChannel() {
        ApiInvokeLog.logWarning(TAG, "connectChannel " + mChannelName);
        boolean connectRemote = ApiServiceConnect.getInstance().connectRemote(mContext, mBusRemoteConnection);
        if (!connectRemote) {
            realRemoteConnection.onDisconnected(mChannelName);
        }
        ApiInvokeLog.logInfo(TAG, "connectChannel, bindServiceAsync  success " + connectRemote);
    }

    @Override
    public void disconnectChannel() {
        ApiInvokeLog.logInfo(TAG, "disconnectChannel, mChannelName " + mChannelName);
        ApiServiceConnect.getInstance().disConnect(mContext, mChannelName);
    }

    @Override
    public ApiInterface getApiInterface() {
        if (!isConnected()) {
            ApiInvokeLog.logWarning(TAG, "getApiInterface isBinderAlive == false");
        }
        return realRemoteConnection.getRealApiInterface();
    }

    @Override
    public ApiPublisher<? extends Serializable> getApiPublisher(Publisher.Host host) {
        return mApiPublisher;
    }

    @Override
    public ApiResponse invokeApi(ApiRequest request, InvokeChain chain) {
        ApiInvokeLog.logWarning(TAG, "invokeApi " + request.getRouterUri());
        ApiInterface apiInterface = getApiInterface();
        boolean connected = isConnected(apiInterface);
        if (!connected) {
            ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface, try connect once");
            connectChannel();
            apiInterface = waitApiInterfaceConnect(0, MAX_RETRY_TIMES);
        }
        ApiInvokeLog.logInfo(TAG, "tryConnectApiInterface connect success " + (null != apiInterface));
        if (null == apiInterface) {
            return ApiResponse.channelNotConnect(mChannelName);
        }
        chain.autoRequest(request.getChannelName(), request.getApiName(), request.getApiMethod());
        ApiResponse response = apiInterface.apiInvoke(request, chain);
        postDisconnectDelay(request.livingTime());
        return response;
    }

    @Override
    public void invokeApiAsync(final ApiRequest request, final InvokeChain chain, final ApiCallback invokeCallback) {
        ApiInvokeLog.logWarning(TAG, "invokeApiAsync " + request.getRouterUri() + " livingTime " + request.keepLiving());
        ApiAsyncUtils.submit(new ApiAyncRunnable() {
            @Override
            public void run() {
                super.run();
                tryAsyncConnectApiInterface(new IPCOnConnectChangeListener(invokeCallback) {
                    @Override
                    public void onConnected(final ApiInterface iInterface, String channelName) {
                        // Removing the listener first makes it one-shot, so a later connect event
                        // on the same connection cannot send the request a second time.
                        realRemoteConnection.unListen(this);
                        ApiCallback call = getCallback();
                        ApiInvokeLog.logInfo(TAG, "invokeApiAsync, onConnected " + channelName + " has callback " + (call != null));
                        requestAsync(iInterface, request, chain, call, isMainThreadCall);
                    }

                    @Override
                    public void onDisconnected(final String channelName) {
                        realRemoteConnection.unListen(this);
                        final ApiCallback callback = getCallback();
                        ApiInvokeLog.logInfo(TAG, "onDisconnected ApiAyncRunnable run in main: " + isMainThreadCall);
                        // Follows the same thread rule as respondToCallback, using the
                        // isMainThreadCall flag of the enclosing runnable; the async path reports
                        // channelConnectFault, while the sync path reports channelNotConnect.
                        if (isMainThreadCall) {
                            OxygenBusUtils.postRunnable(new ApiAyncRunnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.response(ApiResponse.channelConnectFault(channelName));
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.response(ApiResponse.channelConnectFault(channelName));
                            }
                        }
                        ApiInvokeLog.logInfo(TAG, "invokeApiAsync, onDisconnected " + channelName + " has callback " + (callback != null));
                    }
                });
            }
        });
        postDisconnectDelay(request.livingTime());
    }

    /**
     * A negative living time cancels any pending disconnect and keeps the channel bound. Otherwise
     * the pending disconnect is replaced, so only the latest request's delay counts. For example,
     * livingTime 5000 and then 1000 disconnects 1000 after the second request, and 0 posts it with
     * no delay.
     */
    private void postDisconnectDelay(long livingTime) {
        if (livingTime < 0) {
            OxygenBusUtils.removeWorkRunnable(disconnectRunnable);
            return;
        }
        OxygenBusUtils.removeWorkRunnable(disconnectRunnable);
        OxygenBusUtils.postWorkRunnable(disconnectRunnable, livingTime);
    }

    @Override
    public boolean isInChannel(String routerFirstPath) {
        ApiIInterfaceProxy<IOxygenBusServer> busServer = getOxygenBusServer(mContext);
        boolean isFind = false;
        if (busServer != null && busServer.isConnected()) {
            try {
                IOxygenBusServer iOxygenBusServer = busServer.getInterface();
                if (iOxygenBusServer != null) {
                    // a non-empty channel name means the path is found; "" and null mean no match
                    isFind = !TextUtils.isEmpty(iOxygenBusServer.findChannel(routerFirstPath));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // some error
                isFind = true;
            }
        }
        return isFind;
    }

    @Override
    public void onConnected(ApiInterface apiInterface, String channelName) {
        if (!TextUtils.equals(mChannelName, channelName)) {
            return;
        }
        ApiInvokeLog.logInfo(TAG, "onConnected channelName=" + channelName);
    }

    @Override
    public void onDisconnected(String channelName) {
        if (!TextUtils.equals(mChannelName, channelName)) {
            return;
        }
        ApiInvokeLog.logInfo(TAG, "onDisconnected channelName=" + channelName);
    }

    /**
     * Base sleep between bind attempts: 200 ms on the main looper and twice that, 400 ms, on other
     * threads.
     */
    private static final long CONNECT_WAIT_TIME = 200L;
    /**
     * Used both for the 30 ms polling in waitApiInterfaceConnect and for the bind attempts in
     * bindServiceSync.
     */
    private static final int MAX_RETRY_TIMES = 6;
    /**
     * The IRemoteConnection given to ApiServiceConnect. Binding asks the bus server to bind the
     * channel and passes mConnection as the object that receives the resulting binder.
     */
    public static final class OxygenBusRemoteConnection implements IRemoteConnection<String> {

        private final RealRemoteConnection mConnection;
        private String channelName;

        /**
         * Channel names with a bind request already sent. While a name is here, later attempts in
         * bindServiceSync only wait and do not call bindRemoteServer again.
         */
        private Set<String> connecting = new HashSet<>();

        public OxygenBusRemoteConnection(RealRemoteConnection realConnection) {
            this.mConnection = realConnection;
            this.channelName = mConnection.channelName();
        }

        @Override
        public String remoteDesc() {
            return channelName;
        }

        @Override
        public RealApiInterface getServiceInterface() {
            // Returns null unless the binder is alive, so callers never receive a dead interface
            // through this path.
            return isRealConnected(mConnection) ? mConnection.getRealApiInterface() : null;
        }

        @Override
        public boolean bindRemoteSync(Context context) {
            return bindServiceSync(context, channelName, 0, MAX_RETRY_TIMES);
        }

        /**
         * Recursive bind loop. It stops when ApiServiceConnect reports the channel connected or
         * when attempts run out. Otherwise it sends at most one bindRemoteServer request, then
         * sleeps and checks the binder again. Worst case with 6 attempts: 6 × 200 = 1200 ms on the
         * main looper and 6 × 400 = 2400 ms elsewhere. After bindRemoteServer returns true, the
         * result is whether the binder is already alive, with no further waiting.
         */
        private boolean bindServiceSync(final Context context, final String channelName, int currentTimes, int retryTimes) {
            // ApiServiceConnect's own record of the channel, separate from the binder liveness
            // that checkConnect tests.
            boolean alreadyConnected = ApiServiceConnect.getInstance().isConnect(channelName);
            if (!alreadyConnected && currentTimes < retryTimes) {
                ApiIInterfaceProxy<IOxygenBusServer> oxygenBusServer = KolunIPCChannel.getOxygenBusServer(context);
                if (oxygenBusServer != null && oxygenBusServer.isConnected()) {
                    if (checkConnect(channelName)) {// already connected;
                        ApiInvokeLog.logInfo(TAG, "bindServiceAsync already connected channelName " + channelName);
                        return true;
                    }
                    if (!connecting.contains(channelName)) {
                        connecting.add(channelName);
                        try {
                            ApiInvokeLog.logInfo(TAG, "bindServiceAsync start channelName = " + channelName);
                            IOxygenBusServer iOxygenBusServer = oxygenBusServer.getInterface();
                            if (iOxygenBusServer != null) {
                                boolean bindRemoteServer = iOxygenBusServer.bindRemoteServer(channelName, new Bundle(), mConnection);
                                ApiInvokeLog.logInfo(TAG, "bindServiceAsync end channelName " + channelName + " bindRemoteServer success " + bindRemoteServer);
                                if (bindRemoteServer) {
                                    boolean checkConnect = checkConnect(channelName);
                                    return checkConnect;// return true,then will not reconnect
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The first bind attempt and each later wait fall through to this sleep unless
                // they returned earlier.
                boolean isMainLooper = Looper.myLooper() == Looper.getMainLooper();
                try {
                    if (isMainLooper) {
                        Thread.sleep(CONNECT_WAIT_TIME);
                    } else {
                        Thread.sleep(2 * CONNECT_WAIT_TIME);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ApiInvokeLog.logWarning(TAG, "bindServiceAsync currentTimes = " + (currentTimes + 1) + " isMainLooper " + isMainLooper);
                // still not connected;
                if (!isConnected()) {
                    return bindServiceSync(context, channelName, currentTimes + 1, retryTimes);
                } else {
                    connecting.remove(channelName);
                    ApiInvokeLog.logInfo(TAG, "bindServiceAsync isConnected currentTimes = " + (currentTimes + 1));
                    return true;
                }
            } else {
                // Reached on the tracked-connected case or on timeout; the flag is cleared either
                // way, and the result is false only for a timeout.
                connecting.remove(channelName);
                ApiInvokeLog.logWarning(TAG, alreadyConnected ? "bindServiceAsync already connected... " : "bindServiceAsync timeout... ");
                return alreadyConnected;
            }
        }

        /**
         * Tests the binder's liveness, and clears the in-progress flag when it is alive so that
         * isConnecting stops reporting true.
         */
        private boolean checkConnect(String channelName) {
            if (isConnected()) {
                ApiInvokeLog.logInfo(TAG, "bindServiceAsync already connected " + channelName);
                // already connected remove connect flag
                connecting.remove(channelName);
                return true;
            }
            return false;
        }

        @Override
        public SessionClient getSession() {
            // not support yet
            return null;
        }

        @Override
        public boolean isConnected() {
            return isRealConnected(mConnection);
        }

        @Override
        public boolean isConnecting() {
            // True between the first bind request in bindServiceSync and the point where the flag
            // is cleared there or in checkConnect.
            return connecting.contains(channelName);
        }

        @Override
        public void unbindRemote(Context context) {
            ApiIInterfaceProxy<IOxygenBusServer> busServerProxy = getOxygenBusServer(context);
            if (null != busServerProxy) {
                IOxygenBusServer busServer = null;
                try {
                    busServer = busServerProxy.getInterface();
                    if (busServer != null) {
                        busServer.disconnectChannel(channelName);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            ApiInvokeLog.logWarning(TAG, "unbindRemote channelName " + channelName + " oxygenBus connected: " + (null != busServerProxy));
        }
    }

    /**
     * Holds the callback through a WeakReference, so getCallback may return null once the callback
     * is collected; both overrides in invokeApiAsync check for this.
     */
    public static abstract class IPCOnConnectChangeListener implements RealRemoteConnection.OnConnectChangeListener {

        private final WeakReference<ApiCallback> refCallback;

        public IPCOnConnectChangeListener(ApiCallback call) {
            this.refCallback = new WeakReference<>(call);
        }

        public ApiCallback getCallback() {
            return refCallback.get();
        }
    }


    /**
     * Each publish fetches the subscribe server from OxygenBusService again; only the subscribe
     * center's version string is cached.
     */
    public static class RemoteApiPublisher implements ApiPublisher {

        private final Context mContext;
        /**
         * Stays null or empty until getServiceVersion succeeds, and is then reused for every later
         * publish.
         */
        private String subscribeCenterVersion;
        private final IRemoteInterceptor mRemoteInterceptor;

        public RemoteApiPublisher(Context context, InvokeInterceptor interceptor) {
            this.mContext = context;
            mRemoteInterceptor = new LocalRemoteInterceptor(interceptor);
        }

        @Override
        public void publishData(Publisher publisher, InvokeChain chain, Serializable data) {
            ISubscribeBusServer busServer = OxygenBusService.getSubscribeServer(mContext);
            if (null == busServer) {
                return;
            }
            try {
                APISubscribeCenter subscribeCenter = busServer.getSubscribeCenter();
                if (subscribeCenter == null) {
                    ApiInvokeLog.logWarning(TAG, "subscribeCenter == NULL");
                    return;
                }
                PublishData publishData = PublishData.create(publisher, data);
                if (subscribeCenterSupportChain(subscribeCenter)) {  // support invokeChain
                    appendChain(chain, publisher);
                    subscribeCenter.onSafePublishData(new ParcelPublishData(publishData), new ParcelInvokeChain(chain), mRemoteInterceptor);
                } else {
                    subscribeCenter.onPublishData(new ParcelPublishData(publishData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        private void appendChain(InvokeChain chain, Publisher publisher) {
            // Adds a publish path for this publisher's channel, API name and matcher, so the
            // receiving side sees where the data came from.
            chain.put(InvokePath.createPublish(publisher.getChannel(), publisher.host.apiName, publisher.matcher));
        }

        /**
         * Synchronized so the lazy version read is not raced. A failed or empty read is tried
         * again on the next publish, and until then chains are treated as unsupported. Only a
         * positive compareVersion result against "1.5.00" enables the chain-aware call.
         */
        private synchronized boolean subscribeCenterSupportChain(APISubscribeCenter subscribeCenter) {
            if (subscribeCenter == null) return false;
            if (subscribeCenterVersion == null || "".equals(subscribeCenterVersion)) {
                try {
                    subscribeCenterVersion = subscribeCenter.getServiceVersion();
                } catch (Throwable e) {
                    ApiInvokeLog.logInfo(TAG, "subscribeCenterSupportChain getServiceVersion error ");
                }
            }
            if (subscribeCenterVersion == null || "".equals(subscribeCenterVersion)) {
                return false;// still not have service version;
            }
            return ApiInvokeUtils.compareVersion(subscribeCenterVersion, "1.5.00") > 0;
        }

    }

}

/*
 * Base for dispatchers that sit between a DataThread and a recognition backend. It picks a
 * dispatch strategy when a session starts from a destroyed state and walks its own state through
 * start, stop and destroy around subclass hooks. Producers call addCallbackResult, which stores
 * the result through the subclass and wakes the DataThread to poll the shared result queue.
 * Session and request IDs come from the Session given to setSession.
 */
package com.transsion.transvasdk;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.Utils;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class Dispatcher {

    public static final int DISPATCHER_SESSION_STATE_STARTING = 0;
    public static final int DISPATCHER_SESSION_STATE_STARTED = 1;
    public static final int DISPATCHER_SESSION_STATE_STOPPING = 2;
    public static final int DISPATCHER_SESSION_STATE_STOPPED = 3;
    public static final int DISPATCHER_SESSION_STATE_DESTROYING = 4;
    public static final int DISPATCHER_SESSION_STATE_DESTROYED = 5;

    /**
     * Starts at DESTROYED; it decides whether startSession picks a new strategy and whether
     * callbacks are dropped.
     */
    protected int mState;

    private static final String TAG = "VASports-Dispatcher";


    public static final int DISPATCH_STRATEGY_OFFLINE = 0;

    public static final int DISPATCH_STRATEGY_NETWORK = 1;

    public static final int DISPATCH_STRATEGY_FUSED = 2;


    public Context mContext;

    protected DataThread mDataThread;

    protected ConcurrentLinkedQueue<CallBackResult> resultQueue;

    protected int dispatchStrategy;

    protected Session mSession;

    protected NetworkStateObserver networkStateObserver;


    public Dispatcher(Context context, DataThread thread) {
        this.mDataThread = thread;

        this.mContext = context;
        mState = DISPATCHER_SESSION_STATE_DESTROYED;

        // The queue is made here rather than in init, so getResultQueue works before init.
        resultQueue = new ConcurrentLinkedQueue<>();
    }

    //该函数只用于初始化资源
    public void init () {

        // Must run before startSession in the default SDK mode, because determineDispatchStrategy
        // reads the network state from this observer.
        networkStateObserver = NetworkStateObserver.getInstance();


        initInternal();

    }

    //需要用户实现该函数
    public abstract void initInternal();

    public abstract int startSessionInternal ();
    public abstract int stopSessionInternal ();

    public abstract int destroySessionInternal ();
    public abstract void deInitInternal();

    //会话启动前的一些初始化操作
    public int startSession() {
        // A new strategy is chosen only after a destroy, and a start after a stop keeps the old
        // one. For example, NETWORK stays NETWORK even if the network has since dropped.
        if (mState == DISPATCHER_SESSION_STATE_DESTROYED) {
            dispatchStrategy = determineDispatchStrategy();
            Log.d(TAG, "determined dispatch strategy:" + dispatchStrategy);
        } else {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "session not destoryed, use original dispatch strategy:" + dispatchStrategy);
            }
        }


        mState = DISPATCHER_SESSION_STATE_STARTING;

        // Drops results left from the previous session before the subclass starts, so the consumer
        // never sees them.
        clearResultQueue();

        int result = startSessionInternal();

        if ( result != 0) {
            Log.e(TAG, "startSessionInternal failed.");
            return result;
        }

        mState = DISPATCHER_SESSION_STATE_STARTED;
        return 0;

    }

    //会话stop时的一些处理操作或者是释放的一些资源
    public int stopSession() {

        // No check of the current state here; DataThread does that before calling.
        mState = DISPATCHER_SESSION_STATE_STOPPING;
        int result = stopSessionInternal();
        if ( result != 0) {
            Log.e(TAG, "stopSessionInternal failed.");
            return result;
        }
        mState = DISPATCHER_SESSION_STATE_STOPPED;

        return 0;
    }

    public int destroySession() {
        mState = DISPATCHER_SESSION_STATE_DESTROYING;
        int result = destroySessionInternal();
        if ( result != 0) {
            Log.e(TAG, "destroySessionInternal failed.");
            return result;
        }
        mState = DISPATCHER_SESSION_STATE_DESTROYED;

        return 0;
    }


    public void deInit() {

        deInitInternal();
        // Clears the queue after the subclass hook, so results added during teardown are dropped
        // too; mState is left unchanged.
        clearResultQueue();

    }

    //外部入数据的接口
    public abstract boolean sendData(String data);

    public abstract boolean sendData(byte[] data);




    public String getSessionID () {
        // mSession must be set through setSession first, or this and getRequestID throw a
        // NullPointerException.
        return mSession.getSessionID().getSessionID();
    }
    public String getRequestID () {
        return mSession.generateRequestID();
    }

    public void addUpstreamWebSocketList (UpstreamWebSocket webSocket) {

        // Calls before init are ignored, because the observer is still null then.
        if (networkStateObserver != null) {
            networkStateObserver.addUpstreamWebSocketList(webSocket);
        }
    }
    public void removeUpstreamWebSocketList (UpstreamWebSocket webSocket) {

        if (networkStateObserver != null) {
            networkStateObserver.removeUpstreamWebSocketList(webSocket);
        }
    }


    public int clearResultQueue() {
        resultQueue.clear();
        return 0;
    }

    public void clearAudioCache() {
    }

    /**
     * An override that returns true makes addCallbackResult drop the result without queuing it or
     * waking the thread.
     */
    public boolean interceptCallback (CallBackResult callBackResult) {
        //分流器空设计，方便其他分流器填充函数做一些操作
        return false;
    }

    public void addCallbackResult(CallBackResult callBackResult) {

        boolean result = interceptCallback(callBackResult);
        if (result) {
            Log.d(TAG, "fusedDispatcher intercept the callback , type: " + callBackResult.type + ", state: " + mState);
            return;
        }
        if (DebugMode.DEBUG) {
            Log.d(TAG, "addCallbackResult add cb, type: " + callBackResult.type + ", state: " + mState);
        }
        // Interception runs before this check, so an override still sees results that arrive after
        // destroy.
        if (mState == DISPATCHER_SESSION_STATE_DESTROYED) {
            //ignore results after destroyed
            return;
        }


        addCallbackResultInternal(callBackResult);


        // Waking after the add means the thread finds the result on its next pass.
        mDataThread.wakeup();

    }

    public abstract void addCallbackResultInternal(CallBackResult callBackResult);


    /**
     * Same as addCallbackResult but skips interceptCallback, so the result reaches the queue even
     * when an override would take it.
     */
    public  void addCallbackResultWithoutIntercept (CallBackResult callBackResult){

        if (DebugMode.DEBUG) {
            Log.d(TAG, "addCallbackResultWithoutIntercept add cb, type: " + callBackResult.type + ", state: " + mState);
        }

        if (mState == DISPATCHER_SESSION_STATE_DESTROYED) {
            //ignore results after destroyed
            return;
        }

        addCallbackResultInternal(callBackResult);

        mDataThread.wakeup();
    }



    public void setSession(Session session) {
        this.mSession = session;
    }


    /**
     * SDK_ONLINE gives NETWORK and SDK_OFFLINE gives OFFLINE. Any other mode gives NETWORK when
     * the observer reports a connection and OFFLINE otherwise. FUSED is never chosen here.
     */
    private int determineDispatchStrategy() {
        switch (TransVASDK.getVaSdkMode()) {
            case SDK_ONLINE:
                dispatchStrategy = DISPATCH_STRATEGY_NETWORK;
                break;

            case SDK_OFFLINE:
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "Offline mode is on, use local runtime");
                }
                dispatchStrategy = DISPATCH_STRATEGY_OFFLINE;

                break;

            default:
                if (networkStateObserver.getNetworkState()) {
                    dispatchStrategy = DISPATCH_STRATEGY_NETWORK;

                }
                else {
                    dispatchStrategy = DISPATCH_STRATEGY_OFFLINE;
                }

                break;
        }

        return dispatchStrategy;
    }

    public Context getContext() {
        return mContext;
    }

    public int getDispatchStrategy() {
        return dispatchStrategy;
    }

    public ConcurrentLinkedQueue<CallBackResult> getResultQueue() {
        return resultQueue;
    }

    public String getCountryZipCode() {

        return Utils.getCountryZipCode(mContext);
    }


}

/*
 * Tracks a connection's ConnectState and forwards connect, disconnect and timeout events to an
 * ApiServerLifeCycleObserver. connectServer and disconnectServer only move the state to connecting
 * or disconnecting, and they ignore repeat requests. onConnected and onDisConnected set the final
 * states and notify the observer. A timeout that fires before the connection is made resets the
 * state to waitConnect.
 */
package com.transsion.apiinvoke.invoke.connect;


import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.lifecycle.ApiServerLifeCycleObserver;
import com.transsion.apiinvoke.invoke.lifecycle.ApiServiceLifyCycleOwner;

public abstract class BaseAPIConnection implements IServiceConnection, ApiServiceLifyCycleOwner {
    private static final String TAG = "AbstractAPIConnection";
    protected ConnectState mState = ConnectState.waitConnect;
    private Runnable mCheckConnectTimeOut = () -> checkConnectTimeOut(this);
    private ApiServerLifeCycleObserver mLifeCycleObserver = new ApiServerLifeCycleObserver();

    @Override // com.transsion.apiinvoke.invoke.connect.IServiceConnection
    public ConnectState getConnectState() {
        return this.mState;
    }

    @Override // com.transsion.apiinvoke.invoke.lifecycle.ApiServiceLifyCycleOwner
    public ApiServerLifeCycleObserver getApiServerLifyCycleObserver() {
        return this.mLifeCycleObserver;
    }


    /**
     * Does nothing once connected. Otherwise it reports the timeout and goes back to waitConnect,
     * so a later connectServer call is no longer blocked by the connecting state.
     */
    private void onConnectTimeOut() {
        if (this.mState == ConnectState.connected) {
            return;
        }
        getApiServerLifyCycleObserver().onConnectTimeout();
        this.mState = ConnectState.waitConnect;
    }

    @Override // com.transsion.apiinvoke.invoke.connect.IServiceConnection
    public synchronized void connectServer() {

        if (this.mState == ConnectState.connecting) {
            System.out.println("AbstractAPIConnection: bindService state : connecting");
            return;
        } else if (this.mState == ConnectState.connected) {
            ApiInvokeLog.logInfo("AbstractAPIConnection", ": bindService no need bind again, state : connected");
            return;
        }
        this.mState = ConnectState.connecting;
    }

    @Override // com.transsion.apiinvoke.invoke.connect.IServiceConnection
    public synchronized void disconnectServer() {

        if (this.mState == ConnectState.disconnecting) {
            ApiInvokeLog.logInfo("AbstractAPIConnection", ": unBindService state : disconnecting");
            return;
        } else if (this.mState == ConnectState.disconnected) {
            ApiInvokeLog.logInfo("AbstractAPIConnection", ": unBindService no need unBind again, state : disconnected");
            return;
        }
        this.mState = ConnectState.disconnecting;
    }

    /**
     * The state is set before the observer is notified, so a listener calling getConnectState
     * already sees connected.
     */
    public void onConnected() {
        this.mState = ConnectState.connected;
        getApiServerLifyCycleObserver().onServiceConnected();
    }

    public void onDisConnected() {
        this.mState = ConnectState.disconnected;
        getApiServerLifyCycleObserver().onServiceDisconnected();
    }

    /**
     * Static entry point used by the mCheckConnectTimeOut Runnable to reach the private timeout
     * handler.
     */
    public static void checkConnectTimeOut(BaseAPIConnection base) {
        base.onConnectTimeOut();
    }
}

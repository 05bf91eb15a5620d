// Stand-in for the agent SDK of Alibaba's watch services (com.alibaba.aliagentsdk).
package com.alibaba.aliagentsdk;

import android.content.Context;

import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt;
import com.alibaba.aliagentsdk.callback.BtMsgCallback;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

/**
 * No watch service answers here, so none of the callbacks handed in is ever called, as with a
 * watch out of reach.
 */
public final class AliAgentSdk {
    private static final AliAgentSdk INSTANCE = new AliAgentSdk();

    private final Agent agent = new Agent();

    public static AliAgentSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean log, boolean debug) {
    }

    public void setBtMsgCallback(BtMsgCallback callback) {
    }

    // sender is the app's link to the watch.
    public void initBtMsg(String deviceName, Object sender) {
    }

    public void closeBtMsg() {
    }

    public Agent getAgent() {
        return agent;
    }

    public static final class Agent {
        public void checkFgsState(IFgsStateCheckCallback callback) {
        }

        public void customBtImpl(IJustDataTransportAliBt transport) {
        }

        public void setLpConnectedCallback(IConnectCallback callback) {
        }

        public void disconnectLp() {
        }
    }
}

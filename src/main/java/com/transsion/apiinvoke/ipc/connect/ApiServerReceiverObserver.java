/*
 * Fans each incoming message out to every registered receiver, either on the supplied executor or,
 * when none is given, on the calling thread. The observer is itself an ApiMessageReceiver, so
 * messages enter through onReceiveMessage and leave through notifyMessageReceive.
 */
package com.transsion.apiinvoke.ipc.connect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ApiServerReceiverObserver implements ApiMessageReceiver {
    private ExecutorService mExecute;
    private List<ApiMessageReceiver> mReceivers;

    public ApiServerReceiverObserver(ExecutorService executor) {
        mReceivers = Collections.synchronizedList(new ArrayList<ApiMessageReceiver>());
        mExecute = executor;
    }

    private void deliverMessage(final String event, final Object args) {
        notifyMessageReceive(event, args);
    }

    public void notifyMessageReceive(String event, Object args) {
        // Holding the list lock for the whole loop is required when iterating a synchronized list,
        // and makes register and unregister calls from other threads wait until delivery ends.
        synchronized (mReceivers) {
            for (ApiMessageReceiver receiver : mReceivers) {
                receiver.onReceiveMessage(event, args);
            }
        }
    }

    @Override
    public void onReceiveMessage(final String event, final Object args) {
        // With an executor, onReceiveMessage returns before any receiver has seen the message.
        if (mExecute != null) {
            mExecute.execute(() -> relayMessageReceive(ApiServerReceiverObserver.this, event, args));
        } else {
            notifyMessageReceive(event, args);
        }
    }

    public void registerReceiver(ApiMessageReceiver receiver) {
        if (mReceivers != null) {
            mReceivers.add(receiver);
        }
    }

    public void unRegisterReceiver(ApiMessageReceiver receiver) {
        mReceivers.remove(receiver);
    }

    private static void relayMessageReceive(ApiServerReceiverObserver that, String event, Object args) {
        that.deliverMessage(event, args);
    }
}

/*
 * A callback that takes a message as an event name and its arguments.
 */
package com.transsion.apiinvoke.ipc.connect;

public interface ApiMessageReceiver {
    void onReceiveMessage(String event, Object args);
}

/*
 * Callback that reports connection changes as one of three ConnectState values: connecting,
 * connected or disconnected.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnConnectionStateListener {

    void onStateChanged(ConnectState state);

    enum ConnectState {
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_DISCONNECTED,
    }
}

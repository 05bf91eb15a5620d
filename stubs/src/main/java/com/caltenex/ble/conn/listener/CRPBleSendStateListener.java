// Stand-in for the caltenex watch SDK callback CRPBleSendStateListener.
package com.caltenex.ble.conn.listener;

public interface CRPBleSendStateListener {
    void onSendStateChange(int state);
}

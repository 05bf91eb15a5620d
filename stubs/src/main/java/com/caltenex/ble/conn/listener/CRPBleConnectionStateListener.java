// Stand-in for the caltenex watch SDK callback CRPBleConnectionStateListener.
package com.caltenex.ble.conn.listener;

public interface CRPBleConnectionStateListener {
    void onConnectionStateChange(int state);
}

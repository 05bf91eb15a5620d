// Stand-in for the caltenex watch SDK callback CRPDeviceDfuStatusCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceDfuStatusCallback {
    void onDeviceDfuStatus(int status);
}

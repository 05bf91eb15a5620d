// Stand-in for the caltenex watch SDK callback CRPDeviceDfuTypeCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceDfuTypeCallback {
}

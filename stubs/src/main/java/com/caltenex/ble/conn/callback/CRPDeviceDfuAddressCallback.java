// Stand-in for the caltenex watch SDK callback CRPDeviceDfuAddressCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceDfuAddressCallback {
    void onAddress(String address);
}

// Stand-in for the caltenex watch SDK callback CRPBtAddressCallback.
package com.caltenex.ble.conn.callback;

public interface CRPBtAddressCallback {
    void onAddress(String address);
}

// Stand-in for the caltenex watch SDK callback CRPRemoveBondCallback.
package com.caltenex.ble.conn.callback;

public interface CRPRemoveBondCallback {
    void onSuccess();

    void onFail();
}

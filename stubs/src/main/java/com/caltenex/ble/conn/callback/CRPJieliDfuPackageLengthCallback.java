// Stand-in for the caltenex watch SDK callback CRPJieliDfuPackageLengthCallback.
package com.caltenex.ble.conn.callback;

public interface CRPJieliDfuPackageLengthCallback {
    void onPackageLength(int length);
}

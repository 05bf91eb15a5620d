// Stand-in for the caltenex watch SDK callback CRPDeviceQuickViewCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceQuickViewCallback {
    void onQuickView(boolean enable);
}

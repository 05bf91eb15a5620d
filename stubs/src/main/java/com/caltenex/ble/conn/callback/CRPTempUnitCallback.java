// Stand-in for the caltenex watch SDK callback CRPTempUnitCallback.
package com.caltenex.ble.conn.callback;

public interface CRPTempUnitCallback {
    void onTempUnitChange(int unit);
}

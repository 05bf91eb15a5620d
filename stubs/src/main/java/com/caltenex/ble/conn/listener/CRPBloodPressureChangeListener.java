// Stand-in for the caltenex watch SDK callback CRPBloodPressureChangeListener.
package com.caltenex.ble.conn.listener;

public interface CRPBloodPressureChangeListener {
    void onBloodPressureChange(int high, int low);
}

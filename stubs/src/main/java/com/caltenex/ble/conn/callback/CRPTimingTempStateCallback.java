// Stand-in for the caltenex watch SDK callback CRPTimingTempStateCallback.
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.type.CRPTimingTempState;

public interface CRPTimingTempStateCallback {
    void onTimingState(CRPTimingTempState state);
}

// Stand-in for the caltenex watch SDK type CRPTimingTempState.
package com.caltenex.ble.conn.type;

public enum CRPTimingTempState {
    ENABLE
}

// Stand-in for the caltenex watch SDK type CRPHistoryDynamicRateType.
package com.caltenex.ble.conn.type;

public enum CRPHistoryDynamicRateType {
    FIRST_HEART_RATE, SECOND_HEART_RATE, THIRD_HEART_RATE
}

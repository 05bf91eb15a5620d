// Stand-in for the caltenex watch SDK type CRPHistoryDay.
package com.caltenex.ble.conn.type;

public enum CRPHistoryDay {
    THE_DAY_BEFORE_YESTERDAY, TODAY, YESTERDAY
}

// Stand-in for the caltenex watch SDK type CRPCategoryHistoryDay.
package com.caltenex.ble.conn.type;

public enum CRPCategoryHistoryDay {
    TODAY, YESTERDAY
}

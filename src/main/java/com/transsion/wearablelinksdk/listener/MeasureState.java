/*
 * Three states passed to onMeasureError of the blood oxygen listener: unknown, watch busy and
 * watch low battery.
 */
package com.transsion.wearablelinksdk.listener;

public enum MeasureState {
    /**
     * 未知状态
     */
    UNKNOWN,

    /**
     * 手表忙
     */
    BUSY,

    /**
     * 手表低电量
     */
    LOW_BATTERY,
}

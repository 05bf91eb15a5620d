/*
 * Two callbacks that mark when finding the phone starts and when it stops.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnWatchFindPhoneListener {

    /**
     * 寻找手机动作开始通知回调
     */
    void onFindingPhone();

    /**
     * 寻找手机操作结束通知回调
     */
    void onStopFindingPhone();

}

package com.transsion.wearablelinksdk.listener;

/**
 * Called each time the watch battery level changes.
 */
public interface OnWatchBatteryChangeListener {

    /**
     * 手表电量变更回调
     *
     * @param battery 手表当前电量
     */
    void onBatteryChanged(int battery);

}

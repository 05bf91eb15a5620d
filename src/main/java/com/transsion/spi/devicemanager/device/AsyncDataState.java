/*
 * Lists the sync states for device data: initial, syncing, complete, and no connected device.
 */
package com.transsion.spi.devicemanager.device;

public enum AsyncDataState {
    /**
     * 初始化
     */
    STATE_ASYNC_INIT,

    /**
     * 同步中
     */
    STATE_ASYNCING,

    /**
     * 同步完成
     */
    STATE_ASYNC_COMPLETE,

    /**
     * 无连接设备
     */
    STATE_ASYNC_NO_CONNECTED_DEVICE
}

/*
 * Outcomes of a scan request: Bluetooth must be on, location must be on, permission is needed,
 * success, or the default none.
 */
package com.transsion.spi.devicemanager.device;

public enum ScanOperateState {
    /**
     * 需要开启蓝牙
     */
    STATE_NEED_OPEN_BLE,
    /**
     * 需要打开位置信息
     */
    STATE_NEED_OPEN_LOCATION,
    /**
     * 需要获取权限
     */
    STATE_NEED_REQUEST_PERMISSION,
    /**
     * 扫描成功
     */
    STATE_SUCCESS,
    /**
     * 默认值
     */
    STATE_NONE
}

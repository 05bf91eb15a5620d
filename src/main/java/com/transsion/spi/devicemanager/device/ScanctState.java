/*
 * Scan progress states, splitting both the scanning and completed phases by whether any device has
 * been found.
 */
package com.transsion.spi.devicemanager.device;

public enum ScanctState {
    /**
     * 初始化
     */
    STATE_INIT,
    /**
     * 扫描中-空
     */
    STATE_SCANNING_DEVICE_EMPTY,
    /**
     * 扫描中-发现
     */
    STATE_SCANNING_DEVICE_FOUND,
    /**
     * 完成-空
     */
    STATE_COMPLETE_DEVICE_EMPTY,
    /**
     * 完成-发现
     */
    STATE_COMPLETE_DEVICE_FOUND
}

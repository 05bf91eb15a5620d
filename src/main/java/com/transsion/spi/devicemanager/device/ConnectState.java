/*
 * Enumerates the states of a device link: initial, pairing, paired, pair failure, connecting,
 * connected, disconnected, connect failure, not supported and unbinding.
 */
package com.transsion.spi.devicemanager.device;

public enum ConnectState {
    /**
     * 设备初始化状态
     */
    STATE_INIT,
    /**
     * 配对中
     */
    STATE_PAIRING,
    /**
     * 已配对
     */
    STATE_PARIED,
    /**
     * 配对失败
     */
    STATE_PAIR_FAIL,
    /**
     * 连接中
     */
    STATE_CONNECTING,
    /**
     * 已连接
     */
    STATE_CONNECTED,
    /**
     * 已断开
     */
    STATE_DISCONNECTED,
    /**
     * 连接失败
     */
    STATE_CONNECT_FAIL,
    /**
     * 不支持
     */
    STATE_NOT_SUPPORT,
    /**
     * 解绑中
     */
    STATE_UNTYING
}

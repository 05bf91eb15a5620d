/*
 * Holds integer codes for device sub types as static constants: watch, earbuds, speaker, lamp,
 * socket, fan, TV, MIFI, CPE, tablet, router, gateway and brand.
 */
package com.transsion.spi.devicemanager.device;

/**
 * The codes run from 0 to 12 with each value used once. Brand takes 1 even though it is declared
 * last, so the next free code is 13.
 */
public final class HealthDeviceType {
    /**
     * 手表
     */
    public static final int DEVICE_SUB_TYPE_WATCH = 0;

    /**
     * 耳机
     */
    public static final int DEVICE_SUB_TYPE_TWS = 2;

    /**
     * 音箱
     */
    public static final int DEVICE_SUB_TYPE_AUDIO = 3;

    /**
     * 台灯
     */
    public static final int DEVICE_SUB_TYPE_LIGHT = 4;

    /**
     * 插座
     */
    public static final int DEVICE_SUB_TYPE_SOCKET = 5;

    /**
     * 风扇
     */
    public static final int DEVICE_SUB_TYPE_FAN = 6;

    /**
     * 电视
     */
    public static final int DEVICE_SUB_TYPE_TV = 7;

    /**
     * MIFI
     */
    public static final int DEVICE_SUB_TYPE_MIFI = 8;

    /**
     * CPE
     */
    public static final int DEVICE_SUB_TYPE_CPE = 9;

    /**
     * 平板
     */
    public static final int DEVICE_SUB_TYPE_NOTEPAD = 10;
    /**
     * 路由器
     */
    public static final int DEVICE_SUB_TYPE_ROUTER = 11;

    /**
     * 安全网关
     */
    public static final int DEVICE_SUB_TYPE_GATEWAY = 12;

    /**
     * 商标
     */
    public static final int DEVICE_SUB_TYPE_BRAND = 1;

    public static final HealthDeviceType INSTANCE = new HealthDeviceType();

    private HealthDeviceType() {

    }
}

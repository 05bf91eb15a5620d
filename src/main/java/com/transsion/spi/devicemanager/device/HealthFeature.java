/*
 * Defines integer codes for health functions: heart rate, sleep, blood oxygen and steps.
 */
package com.transsion.spi.devicemanager.device;

/**
 * Codes 1, 2, 4 and 8 are distinct powers of two, so each combination of them has its own sum.
 */
public final class HealthFeature {
    private HealthFeature() {

    }

    /**
     * 获取实时心率
     */
    public static final int FEATURE_HEALTH_HEART_RATE = 1;

    /**
     * 睡眠
     */
    public static final int FEATURE_HEALTH_SLEEP = 2;

    /**
     * 血氧
     */
    public static final int FEATURE_BLOOD_OXYGEN = 4;

    /**
     * 步数
     */
    public static final int FEATURE_HEALTH_STEP = 8;

    public static final HealthFeature INSTANCE = new HealthFeature();
}

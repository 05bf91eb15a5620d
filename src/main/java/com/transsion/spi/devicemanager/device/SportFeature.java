/*
 * Defines integer codes for sport types as static constants, from football and mountaineering to
 * indoor cycling, elliptical, cricket and strength training.
 */
package com.transsion.spi.devicemanager.device;

/**
 * The sixteen codes are the powers of two from 1 to 32768, each used once, so any set of them ORs
 * into a distinct int below 65536. Declaration order is not numeric order; for example swimming
 * (16) is declared after badminton (32). The next unused single bit is 65536.
 */
public final class SportFeature {
    private SportFeature() {

    }

    /**
     * 足球
     */
    public static final int FEATURE_SPORT_FOOTBALL = 1;

    /**
     * 登山
     */
    public static final int FEATURE_SPORT_MOUNTAINEER = 2;

    /**
     * 篮球
     */
    public static final int FEATURE_SPORT_BASKETBALL = 4;
    /**
     * 跳绳
     */
    public static final int FEATURE_SPORT_ROPE_SKIPPING = 8;

    /**
     * 羽毛球
     */
    public static final int FEATURE_SPORT_BADMINTON = 32;

    /**
     * 游泳
     */
    public static final int FEATURE_SPORT_SWIMMING = 16;

    /**
     * 跑步
     */
    public static final int FEATURE_SPORT_RUNNING = 128;

    /**
     * 步行
     */
    public static final int FEATURE_SPORT_WALKING = 64;

    /**
     * 瑜伽
     */
    public static final int FEATURE_SPORT_YOGA = 512;

    /**
     * 广场舞
     */
    public static final int FEATURE_SPORT_DANCE = 1024;

    /**
     * 骑行
     */
    public static final int FEATURE_SPORT_BIKING = 256;

    /**
     * 室内跑步
     */
    public static final int FEATURE_SPORT_INDOOR_RUN_TYPE = 2048;


    /**
     * 室内骑行
     */
    public static final int FEATURE_SPORT_INDOOR_CYCLING_TYPE = 4096;

    /**
     * 椭圆机
     */
    public static final int FEATURE_SPORT_ELLIPTICAL_TYPE = 8192;

    /**
     * 板球
     */
    public static final int FEATURE_SPORT_CRICKET_TYPE = 16384;

    /**
     * 力量训练
     */
    public static final int FEATURE_SPORT_STRENGTH_TRAINING_TYPE = 32768;

    /**
     * Created once when the class loads; the private constructor prevents any other instance.
     */
    public static final SportFeature INSTANCE = new SportFeature();
}

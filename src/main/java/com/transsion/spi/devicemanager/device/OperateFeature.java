/*
 * Defines integer codes for device operations and settings. It also defines enums for electronic
 * card operations, dial operations and dial results, and six fixed lists of operation codes. The
 * lists are static ArrayLists built once from the constants when the class loads. The constructor
 * is private, so callers reach the lists through the getters on OperateFeature.INSTANCE. Each
 * getter returns the same shared list with its entries in the written order.
 */
package com.transsion.spi.devicemanager.device;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Twenty-four codes take each power of two from 2^0 (FEATURE_DIAL_CENTER) to 2^23
 * (FEATURE_MES_MAX_NUM) exactly once, though declaration order is not numeric order; for example
 * FEATURE_FIND_DEVICE is 8 and FEATURE_HEART_RATE is 4. Three message codes are not single bits.
 * FEATURE_MES_LIST 23068672 is 2^24 + 2^22 + 2^21, the bits of FEATURE_DEL_ALARM,
 * FEATURE_MES_QUICK_REPLY and FEATURE_ELECTRON_CARD. FEATURE_SEND_MES 52428800 is 2^25 + 2^24 +
 * 2^21, and FEATURE_QUICK_REPLY_MES_PERMISSION 104857600 is twice that, 2^26 + 2^25 + 2^22.
 */
public final class OperateFeature {
    /**
     * Private, so INSTANCE, created when the class loads, is the only object through which the
     * list getters can be called.
     */
    private OperateFeature() {

    }

    /**
     * 表盘中心
     */
    public static final int FEATURE_DIAL_CENTER = 1;

    /**
     * 抬腕亮屏
     */
    public static final int FEATURE_LIFTING_BRIGHT = 2;

    /**
     * 寻找设备
     */
    public static final int FEATURE_FIND_DEVICE = 8;

    /**
     * 心率
     */
    public static final int FEATURE_HEART_RATE = 4;

    /**
     * 智能闹表
     */
    public static final int FEATURE_INTELLIGENT_CLOCK = 16;

    /**
     * 久坐提醒
     */
    public static final int FEATURE_SEDENTARY_REMINDER = 32;

    /**
     * 来电提醒
     */
    public static final int FEATURE_CALL_REMINDER = 64;

    /**
     * APP提醒
     */
    public static final int FEATURE_APP_REMINDER = 128;

    /**
     * 夜间勿扰
     */
    public static final int FEATURE_NO_DISTURB_MODEL = 256;

    /**
     * 固件升级检查
     */
    public static final int FEATURE_FIRMWARE_CHECK = 512;

    /**
     * 固件升级
     */
    public static final int FEATURE_FIRMWARE_UPDATE = 1024;

    /**
     * 拍照
     */
    public static final int FEATURE_CAMERA_CONTROL = 262144;

    /**
     * 亮屏时间
     */
    public static final int FEATURE_DISPLAY_TIME = 4096;

    /**
     * 温度单位
     */
    public static final int FEATURE_TEMPERATURE_FORMAT = 16384;

    /**
     * 时间格式
     */
    public static final int FEATURE_TIME_FORMAT = 8192;

    /**
     * 定时饮水提醒
     */
    public static final int FEATURE_DRINK_WATER_REMINDER = 131072;

    /**
     * 天气广播
     */
    public static final int FEATURE_WEATHER_BROADCAST = 65536;

    /**
     * 智能体温
     */
    public static final int FEATURE_BODY_TEMPERATURE = 32768;

    /**
     * 联系人数量
     */
    public static final int FEATURE_CONTACT_NUM = 524288;

    /**
     * 设置联系人
     */
    public static final int FEATURE_SET_CONTACT = 1048576;

    /**
     * 电子名片
     */
    public static final int FEATURE_ELECTRON_CARD = 2097152;
    /**
     * 消息快速回复
     */
    public static final int FEATURE_MES_QUICK_REPLY = 4194304;
    /**
     * 消息最大条数
     */
    public static final int FEATURE_MES_MAX_NUM = 8388608;
    /**
     * 消息列表
     */
    public static final int FEATURE_MES_LIST = 23068672;

    /**
     * 发送消息
     */
    public static final int FEATURE_SEND_MES = 52428800;

    /**
     * 快速回复消息权限
     */
    public static final int FEATURE_QUICK_REPLY_MES_PERMISSION = 104857600;

    /**
     * 后台权限
     */
    public static final int FEATURE_BG_PERMISSION = 2048;

    /**
     * FEATURE_OTHER_SETTINGS is 2^30, a single bit. The menstrual codes below are
     * FEATURE_DEL_ALARM's 2^24 plus 5, 6, 7, 8, 9, 17 and 16, in declaration order. They all
     * differ, so an equality check tells them apart, but each also shares the 2^24 bit with
     * FEATURE_DEL_ALARM. For example 16777221 is 2^24 + 4 + 1, so a bit test against it also
     * matches codes holding bits 4 or 1.
     */
    public static final int FEATURE_OTHER_SETTINGS = 1073741824;

    /**
     * 设备端是否支持月经周期设置
     */
    public static final int FEATURE_IS_SUPPORT_MENSTRUAL = 16777221;

    /**
     * 发送月经三要素
     */
    public static final int FEATURE_SEND_MENSTRUAL_3ELEMENTS = 16777222;

    /**
     * 查询月经三要素
     */
    public static final int FEATURE_QUERY_MENSTRUAL_3ELEMENTS = 16777223;

    /**
     * 查询设备端某个月份的月经周期
     */
    public static final int FEATURE_QUERY_MENSTRUAL_DATA_FOR_MONTH = 16777224;

    /**
     * 发送月经开始日
     */
    public static final int FEATURE_SEND_MENSTRUAL_START_DAY = 16777225;

    /**
     * 更新卡片月经数据
     */
    public static final int FEATURE_UPDATE_CARD_MENSTRUAL_DATA = 16777233;

    /**
     * 发送月经结束日
     */
    public static final int FEATURE_SEND_MENSTRUAL_END_DAY = 16777232;

    /**
     * 删除闹钟
     */
    public static final int FEATURE_DEL_ALARM = 16777216;

    /**
     * 获取当前电子名片的操作
     * 添加一张电子名片
     * 删除一张电子名片
     * 进行排序
     */
    public enum ElectronCardOperate {
        /**
         * 获取电子名片
         */
        OPERATE_GET_ELECTRON_CARD,
        /**
         * 添加电子名片
         */
        OPERATE_ADD_ELECTRON_CARD,
        /**
         * 删除电子名片
         */
        OPERATE_DELETE_ELECTRON_CARD,
        /**
         * 对电子名片进行排序
         */
        OPERATE_SORT_ELECTRON_CARD
    }

    /**
     * Dial operations: read the current dial index, set it, send a custom dial file, and cancel
     * that send.
     */
    public enum OperateType {
        /**
         * 获取当前表盘index
         */
        OPERATE_GET_DIAL_TYPE_INDEX,
        /**
         * 设置表盘index
         */
        OPERATE_SET_DIAL_TYPE_INDEX,
        /**
         * 发送自定义表盘
         */
        OPERATE_SET_DIAL_BIN,
        /**
         * 取消发送自定义表盘
         */
        OPERATE_CANCEL_DIAL_BIN,
    }

    /**
     * Outcome of a dial operation. DISCONNECTED is kept apart from FAIL so that a watch dropping
     * the link mid-operation can be told apart from a plain failure.
     */
    public enum OperateResult {
        /**
         * 表盘操作成功
         */
        SUCCESS,
        /**
         * 表盘操作失败
         */
        FAIL,
        /**
         * 表盘操作中的手表断开连接
         */
        DISCONNECTED
    }

    /**
     * Nineteen codes in a fixed display order that is not numeric, starting with
     * FEATURE_DIAL_CENTER. The other five lists keep this relative order for the codes they share.
     */
    private static final ArrayList<Integer> totalOperate = new ArrayList<>(Arrays.asList(
            FEATURE_DIAL_CENTER,
            FEATURE_ELECTRON_CARD,
            FEATURE_SET_CONTACT,
            FEATURE_APP_REMINDER,
            FEATURE_CALL_REMINDER,
            FEATURE_NO_DISTURB_MODEL,
            FEATURE_INTELLIGENT_CLOCK,
            FEATURE_CAMERA_CONTROL,
            FEATURE_FIND_DEVICE,
            FEATURE_OTHER_SETTINGS,
            FEATURE_FIRMWARE_CHECK,
            FEATURE_LIFTING_BRIGHT,
            FEATURE_DISPLAY_TIME,
            FEATURE_HEART_RATE,
            FEATURE_TEMPERATURE_FORMAT,
            FEATURE_TIME_FORMAT,
            FEATURE_DRINK_WATER_REMINDER,
            FEATURE_SEDENTARY_REMINDER,
            FEATURE_WEATHER_BROADCAST
    ));

    /**
     * Seventeen codes: totalOperate without FEATURE_ELECTRON_CARD and FEATURE_INTELLIGENT_CLOCK.
     */
    private static final ArrayList<Integer> uteTotalOperate = new ArrayList<>(Arrays.asList(
            FEATURE_DIAL_CENTER,
            FEATURE_SET_CONTACT,
            FEATURE_APP_REMINDER,
            FEATURE_CALL_REMINDER,
            FEATURE_NO_DISTURB_MODEL,
            FEATURE_CAMERA_CONTROL,
            FEATURE_FIND_DEVICE,
            FEATURE_OTHER_SETTINGS,
            FEATURE_FIRMWARE_CHECK,
            FEATURE_LIFTING_BRIGHT,
            FEATURE_DISPLAY_TIME,
            FEATURE_HEART_RATE,
            FEATURE_TEMPERATURE_FORMAT,
            FEATURE_TIME_FORMAT,
            FEATURE_DRINK_WATER_REMINDER,
            FEATURE_SEDENTARY_REMINDER,
            FEATURE_WEATHER_BROADCAST
    ));

    /**
     * Twelve codes: totalOperate without FEATURE_ELECTRON_CARD, FEATURE_NO_DISTURB_MODEL,
     * FEATURE_INTELLIGENT_CLOCK, FEATURE_LIFTING_BRIGHT, FEATURE_DISPLAY_TIME,
     * FEATURE_DRINK_WATER_REMINDER and FEATURE_SEDENTARY_REMINDER.
     */
    private static final ArrayList<Integer> vpTotalOperate = new ArrayList<>(Arrays.asList(
            FEATURE_DIAL_CENTER,
            FEATURE_SET_CONTACT,
            FEATURE_APP_REMINDER,
            FEATURE_CALL_REMINDER,
            FEATURE_CAMERA_CONTROL,
            FEATURE_FIND_DEVICE,
            FEATURE_OTHER_SETTINGS,
            FEATURE_FIRMWARE_CHECK,
            FEATURE_HEART_RATE,
            FEATURE_TEMPERATURE_FORMAT,
            FEATURE_TIME_FORMAT,
            FEATURE_WEATHER_BROADCAST
    ));

    /**
     * Eighteen codes: totalOperate without FEATURE_DISPLAY_TIME.
     */
    private static final ArrayList<Integer> xw3eTotalOperate = new ArrayList<>(Arrays.asList(
            FEATURE_DIAL_CENTER,
            FEATURE_ELECTRON_CARD,
            FEATURE_SET_CONTACT,
            FEATURE_APP_REMINDER,
            FEATURE_CALL_REMINDER,
            FEATURE_NO_DISTURB_MODEL,
            FEATURE_INTELLIGENT_CLOCK,
            FEATURE_CAMERA_CONTROL,
            FEATURE_FIND_DEVICE,
            FEATURE_OTHER_SETTINGS,
            FEATURE_FIRMWARE_CHECK,
            FEATURE_LIFTING_BRIGHT,
            FEATURE_HEART_RATE,
            FEATURE_TEMPERATURE_FORMAT,
            FEATURE_TIME_FORMAT,
            FEATURE_DRINK_WATER_REMINDER,
            FEATURE_SEDENTARY_REMINDER,
            FEATURE_WEATHER_BROADCAST
    ));

    /**
     * Fourteen codes. It adds FEATURE_MES_QUICK_REPLY after FEATURE_FIND_DEVICE and drops
     * FEATURE_NO_DISTURB_MODEL, FEATURE_INTELLIGENT_CLOCK, FEATURE_LIFTING_BRIGHT,
     * FEATURE_DISPLAY_TIME, FEATURE_HEART_RATE and FEATURE_TIME_FORMAT from totalOperate.
     */
    private static final ArrayList<Integer> itelN8TotalOperate = new ArrayList<>(Arrays.asList(
            FEATURE_DIAL_CENTER,
            FEATURE_ELECTRON_CARD,
            FEATURE_SET_CONTACT,
            FEATURE_APP_REMINDER,
            FEATURE_CALL_REMINDER,
            FEATURE_CAMERA_CONTROL,
            FEATURE_FIND_DEVICE,
            FEATURE_MES_QUICK_REPLY,
            FEATURE_OTHER_SETTINGS,
            FEATURE_FIRMWARE_CHECK,
            FEATURE_TEMPERATURE_FORMAT,
            FEATURE_DRINK_WATER_REMINDER,
            FEATURE_SEDENTARY_REMINDER,
            FEATURE_WEATHER_BROADCAST
    ));

    /**
     * Twenty codes: all of totalOperate with FEATURE_MES_QUICK_REPLY inserted after
     * FEATURE_FIND_DEVICE. It is the only other list that keeps every entry of totalOperate.
     */
    private static final ArrayList<Integer> itelO23TotalOperate = new ArrayList<>(Arrays.asList(
            FEATURE_DIAL_CENTER,
            FEATURE_ELECTRON_CARD,
            FEATURE_SET_CONTACT,
            FEATURE_APP_REMINDER,
            FEATURE_CALL_REMINDER,
            FEATURE_NO_DISTURB_MODEL,
            FEATURE_INTELLIGENT_CLOCK,
            FEATURE_CAMERA_CONTROL,
            FEATURE_FIND_DEVICE,
            FEATURE_MES_QUICK_REPLY,
            FEATURE_OTHER_SETTINGS,
            FEATURE_FIRMWARE_CHECK,
            FEATURE_LIFTING_BRIGHT,
            FEATURE_DISPLAY_TIME,
            FEATURE_HEART_RATE,
            FEATURE_TEMPERATURE_FORMAT,
            FEATURE_TIME_FORMAT,
            FEATURE_DRINK_WATER_REMINDER,
            FEATURE_SEDENTARY_REMINDER,
            FEATURE_WEATHER_BROADCAST
    ));

    /**
     * The getters are instance methods, so callers go through this object, while the integer codes
     * are static and need no instance.
     */
    public static final OperateFeature INSTANCE = new OperateFeature();

    /**
     * Returns the static list itself, not a copy, so adding, removing or reordering through the
     * result changes it for every later caller. The other five getters share this behaviour.
     */
    public final ArrayList<Integer> getTotalOperate() {
        return totalOperate;

    }

    public final ArrayList<Integer> getUteTotalOperate() {
        return uteTotalOperate;
    }

    public final ArrayList<Integer> getVpTotalOperate() {
        return vpTotalOperate;
    }

    public final ArrayList<Integer> getXw3eTotalOperate() {
        return xw3eTotalOperate;
    }

    public final ArrayList<Integer> getItelN8TotalOperate() {
        return itelN8TotalOperate;
    }

    public final ArrayList<Integer> getItelO23TotalOperate() {
        return itelO23TotalOperate;
    }
}

/*
 * Declares what a connected health device offers. It can connect, disconnect and unbind by MAC
 * address, and it reports its name, MAC address, type, function codes, operate list, images and
 * dial shape. It also sends or queries settings such as time, user data, goals, bright screen,
 * no-disturb, drink-water reminders, formats, weather and watch dials. Methods that take a
 * Continuation and return Object follow Kotlin's suspend convention. Each returns either its
 * result or a suspension marker, and in the second case the result later arrives through
 * $completion. DefaultImpls holds static fallback values for six members.
 */
package com.transsion.spi.devicemanager.device;

import android.app.Activity;

import com.transsion.spi.device.IDeviceCameraListener;
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity;
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity;
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean;
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean;
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean;
import com.transsion.spi.devicemanager.device.watch.WatchDynamicDialBackgroundBean;
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean;
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IHealthDevice {
    void timeChangedReClocking();

    void disconnect(String mac, String name);

    /**
     * 只能移除当前连接设备
     */
    void disconnectCurDevice(String mac);

    void unbind(String mac);

    void syncTime();

    /**
     * 发送用户信息
     *
     * @param weight 体重
     * @param height 身高
     * @param age    年龄
     * @param sex    性别
     */
    void sendUserInfo(float weight, int height, int age, int sex);

    /**
     * 开始测量血氧
     */
    void startMeasureBloodOxygen();

    /**
     * 停止测量血氧
     */
    void stopMeasureBloodOxygen();

    /**
     * 中止表盘发送
     */
    void abortSendWatchDial();

    /**
     * 是否显示亮屏副标题
     */
    boolean isDisplayBrightLightSubTitle();

    /**
     * 拍照预览时是否绑定宿主生命周期
     */
    boolean isCameraWithLifecycle();

    /**
     * 是否支持最新通知的应用的列表界面
     */
    boolean isNewNotifyAppList();

    boolean isCircleDial();

    float getDialRadius();

    int getImageRes();

    String getImageUrl();

    String getBigImageUrl();

    String getPid();

    String getDeviceName();

    void setDeviceName(String name);

    String getBrandName();

    String getMacAddress();

    int getDeviceType();

    int getDeviceSportFunctions();

    int getDeviceHealthFunctions();

    ArrayList<Integer> getOperateList();

    boolean hasNoDisturbSwitch();

    /**
     * 表盘预览
     */
    boolean isShowPreviewDials();

    boolean isSupportQuerySaleStatisticInfo();

    boolean isMediaControlPlayPauseMerge();

    void registerCameraOperationListener(IDeviceCameraListener listener);

    void unRegisterCameraOperationListener(IDeviceCameraListener listener);

    void switchCameraView(boolean isFrontCamera);

    void musicPlayState(boolean hasPlay);

    void shareLogFiles(Activity activity);

    void abortFirmwareUpdateProgressState();

    void checkSyncDataTimeout();

    /**
     * Returns a ConnectState when the call returns instead of suspending. The MAC address and pid
     * select the device.
     */
    ConnectState connect(String macAddress, String pid);

    //是否支持功能
    boolean isSupportSwitchDial();

    void abortTransCustomDial();

    String getSupportVersion();

    /**
     * 发送用户步数目标
     */
    void sendStepGoal(int step);

    /**
     * 发送用户三环目标
     */
    void sendThreeCircleGoals(int moveGoal, int exerciseGoal, int standGoal);

    /**
     * 发送亮屏时间设置
     */
    void sendBrightScreenTime(DeviceQuickViewEntity entity);

    /**
     * 发送夜间勿扰时间设置
     *
     * @param time 时间参数类
     */
    void sendNoDisturbTime(DeviceNoDisturbEntity time);

    /**
     * 查询亮屏信息
     */
    DeviceQuickViewEntity queryBrightScreenTime();

    /**
     * Unlike queryBrightScreenTime, this suspends. It returns the DeviceQuickViewEntity directly
     * or Kotlin's COROUTINE_SUSPENDED marker, and in that case the entity is passed to $completion
     * later.
     */
    Object queryBrightScreenEntity(Continuation<? super DeviceQuickViewEntity> $completion);

    /**
     * 发送定时喝水提醒
     *
     * @param bean 喝水信息
     */
    void sendDrinkWaterReminder(WatchDrinkWaterBean bean);

    /**
     * Returns a plain int at once, while queryDrinkWaterReminder suspends and yields the whole
     * WatchDrinkWaterBean.
     */
    int queryDrinkWaterPeriod();

    /**
     * 查询定时喝水提醒
     */
    Object queryDrinkWaterReminder(Continuation<? super WatchDrinkWaterBean> $completion);

    void syncLanguage(String language);

    void sendTimeFormat(int format);

    /**
     * The return type is the boxed Integer, so null is a possible result, and unboxing it into an
     * int without a check throws NullPointerException. The same holds for queryTemperatureFormat
     * and getDisplayTime.
     */
    Integer queryTimeFormat();

    void sendTemperatureFormat(int format);

    Integer queryTemperatureFormat();

    /**
     * 发送自定义表盘文件
     */
    void sendCustomWatchDialFile(WatchDialLayoutBean info, String localPath);

    /**
     * 查询表盘布局
     */
    Object queryWatchDialLayout(Continuation<? super WatchDialLayoutBean> $completion);

    /**
     * 发送表盘布局
     */
    Object sendWatchDialLayout(WatchDialLayoutBean info, Continuation<? super Unit> $completion);

    void sendTodayWeather(WatchTodayWeatherBean info);

    void sendFutureWeather(List<WatchFutureWeatherBean> info);

    void sendDisplayTime(int value);

    Integer getDisplayTime();

    /**
     * 是否支持亮屏时长的设置（和查询）
     */
    boolean isCanSetBrightScreenPeriod();

    /**
     * Completes with Unit, so resuming $completion signals only that the send has finished and
     * carries no data.
     */
    Object sendWatchDialBackgroundInfo(WatchDialBackgroundBean info, Continuation<? super Unit> $completion);

    /**
     * 中止表盘背景图发送的的过程
     */
    void abortSendWatchDialBackgroundInfo();

    void sendWatchDynamicDialBackgroundInfo(WatchDynamicDialBackgroundBean info);

    /**
     * Yields a String, either directly or later through $completion.
     */
    Object getInvalidPhoneNumberCharRegular(Continuation<? super String> $completion);

    /**
     * Static fallbacks for six members. Each ignores its obj argument and returns a fixed value:
     * true for isDisplayBrightLightSubTitle, an empty string rather than null for getBrandName,
     * and false for the other four.
     */
    final class DefaultImpls {
        public static boolean isDisplayBrightLightSubTitle(IHealthDevice obj) {
            return true;
        }

        public static boolean isCameraWithLifecycle(IHealthDevice obj) {
            return false;
        }

        public static boolean isNewNotifyAppList(IHealthDevice obj) {
            return false;
        }

        public static String getBrandName(IHealthDevice obj) {
            return "";
        }

        public static boolean isCanSetBrightScreenPeriod(IHealthDevice obj) {
            return false;
        }

        public static boolean isSupportQuerySaleStatisticInfo(IHealthDevice obj) {
            return false;
        }
    }

}

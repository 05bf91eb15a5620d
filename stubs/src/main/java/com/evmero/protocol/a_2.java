// Stand-in for the evmero watch SDK's command base class (a_2 is the name the shrinker gave it): one
// method a command, which each handler overrides for the commands it sends and parses.
package com.evmero.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAlarm2DataReadListener;
import com.evmero.protocol.listener.data.IAutoDetectOriginDataListener;
import com.evmero.protocol.listener.data.IBodyComponentReadDataListener;
import com.evmero.protocol.listener.data.IBodyComponentReadIdListener;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.MealInfo;
import com.evmero.protocol.model.datas.MusicData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.WeatherData2;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.model.settings.AllSetSetting;
import com.evmero.protocol.model.settings.AutoDetectStateSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.BreathBreakRemindSetting;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.CheckWearSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.CountDownSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.settings.LowPowerSetting;
import com.evmero.protocol.model.settings.NightTurnWristSetting;
import com.evmero.protocol.model.settings.ScreenSetting;
import com.evmero.protocol.model.settings.SoldierContentSetting;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import java.util.List;

public class a_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The app context, taken from VPOperateManager when the handler is made. */
    public Context a_5 = VPOperateManager.mContext;

    /** No watch is in reach, so every write fails. */
    public void send(byte[] data, BleDevice device, String mac, ResponseCallback callback) {
        if (callback != null) {
            callback.onResponse(-1);
        }
    }

    /** Sends a long payload; it fails like send. */
    public void b(byte[] data, BleDevice device, String mac, ResponseCallback callback) {
        send(data, device, mac, callback);
    }

    /** Sends a frame of the watch-face channel; it fails like send. */
    public void a(byte[] data, BleDevice device, String mac, ResponseCallback callback) {
        send(data, device, mac, callback);
    }

    /** Runs a callback on the main thread. */
    public void a(Runnable task) {
        MAIN.post(task);
    }

    /** A reply from the watch, with the listener of the request. */
    public void a(byte[] data, IListener listener) {
    }

    public void handler(byte[] data) {
    }

    // Commands: each handler overrides the ones it sends.
    public void A(BleDevice device, String mac, ResponseCallback callback) {}
    public void a(BleDevice device, String mac, ResponseCallback callback) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, Alarm2Setting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, AllSetSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, AutoDetectStateSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, BpSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, BreathBreakRemindSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, ChantingSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, CheckWearSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, ContentSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, CountDownSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, DeviceTimeSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, EBPDetectModel arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, ELanguage arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, ESportType arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, EUIFromType arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, FunctionSocailMsgData arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, GpsLatLongSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, GpsLatLongSettingFromApp arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, HeartWaringSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, IBodyComponentReadDataListener arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, IBodyComponentReadIdListener arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, KaabaSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, List<TextAlarm2Setting> arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, LongSeatSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, LowPowerSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, MusicData arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, NightTurnWristSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, PersonInfoData arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, ScreenSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, SoldierContentSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, String arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, TextAlarm2Setting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, UICustomSetData arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, UIDataCustom arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, UIDataG15Img arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, UIDataServer arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, WeatherData arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, WeatherStatusSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, WomenSetting arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, boolean arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, byte[] arg3) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, int arg3) {}
    public void a(Contact arg0, BleDevice device, String mac, ResponseCallback callback) {}
    public void a(List<Contact> arg0, BleDevice device, String mac, ResponseCallback callback) {}
    public void a(int arg0, BleDevice device, String mac, ResponseCallback callback) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, List<Alarm2Setting> arg3, IAlarm2DataReadListener arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, TextAlarm2Setting arg3, byte arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, TimeData arg3, IAutoDetectOriginDataListener arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, UIDataAGPS arg3, int arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, boolean arg3, BloodComponent arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, float arg3, boolean arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, int arg3, EUIFromType arg4) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, int arg3, long arg4) {}
    public void a(Contact arg0, Contact arg1, BleDevice device, String mac, ResponseCallback callback) {}
    public void a(boolean arg0, Contact arg1, BleDevice device, String mac, ResponseCallback callback) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, String arg3, boolean arg4, DeviceTimeSetting arg5) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, TimeData arg3, EEcgDataType arg4, IECGReadIdListener arg5) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, boolean arg3, IECGDetectListener arg4, boolean arg5) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, boolean arg3, TimeData arg4, TimeData arg5) {}
    public void a(BleDevice device, String mac, ResponseCallback callback, boolean arg3, MealInfo arg4, MealInfo arg5, MealInfo arg6) {}
    public void a0(BleDevice device, String mac, ResponseCallback callback) {}
    public void B(BleDevice device, String mac, ResponseCallback callback) {}
    public void b(BleDevice device, String mac, ResponseCallback callback) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, Alarm2Setting arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, BpSetting arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, EBPDetectModel arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, List<AlarmSetting> arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, UIDataG15Img arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, boolean arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, byte[] arg3) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, int arg3) {}
    public void b(Contact arg0, BleDevice device, String mac, ResponseCallback callback) {}
    public void b(List<Contact> arg0, BleDevice device, String mac, ResponseCallback callback) {}
    public void b(int arg0, BleDevice device, String mac, ResponseCallback callback) {}
    public void b(BleDevice device, String mac, ResponseCallback callback, boolean arg3, IECGDetectListener arg4, boolean arg5) {}
    public void b0(BleDevice device, String mac, ResponseCallback callback) {}
    public void C(BleDevice device, String mac, ResponseCallback callback) {}
    public void c(BleDevice device, String mac, ResponseCallback callback) {}
    public void c(BleDevice device, String mac, ResponseCallback callback, List<WeatherData2> arg3) {}
    public void c(BleDevice device, String mac, ResponseCallback callback, UIDataG15Img arg3) {}
    public void c(BleDevice device, String mac, ResponseCallback callback, boolean arg3) {}
    public void c(BleDevice device, String mac, ResponseCallback callback, int arg3) {}
    public void c(BleDevice device, String mac, ResponseCallback callback, boolean arg3, IECGDetectListener arg4, boolean arg5) {}
    public void D(BleDevice device, String mac, ResponseCallback callback) {}
    public void d(BleDevice device, String mac, ResponseCallback callback) {}
    public void d(BleDevice device, String mac, ResponseCallback callback, UIDataG15Img arg3) {}
    public void d(BleDevice device, String mac, ResponseCallback callback, boolean arg3) {}
    public void d(BleDevice device, String mac, ResponseCallback callback, int arg3) {}
    public void d(BleDevice device, String mac, ResponseCallback callback, boolean arg3, IECGDetectListener arg4, boolean arg5) {}
    public void E(BleDevice device, String mac, ResponseCallback callback) {}
    public void e(BleDevice device, String mac, ResponseCallback callback) {}
    public void e(BleDevice device, String mac, ResponseCallback callback, boolean arg3) {}
    public void e(BleDevice device, String mac, ResponseCallback callback, int arg3) {}
    public void F(BleDevice device, String mac, ResponseCallback callback) {}
    public void f(BleDevice device, String mac, ResponseCallback callback) {}
    public void G(BleDevice device, String mac, ResponseCallback callback) {}
    public void g(BleDevice device, String mac, ResponseCallback callback) {}
    public void H(BleDevice device, String mac, ResponseCallback callback) {}
    public void I(BleDevice device, String mac, ResponseCallback callback) {}
    public void i(BleDevice device, String mac, ResponseCallback callback) {}
    public void J(BleDevice device, String mac, ResponseCallback callback) {}
    public void j(BleDevice device, String mac, ResponseCallback callback) {}
    public void K(BleDevice device, String mac, ResponseCallback callback) {}
    public void k(BleDevice device, String mac, ResponseCallback callback) {}
    public void L(BleDevice device, String mac, ResponseCallback callback) {}
    public void l(BleDevice device, String mac, ResponseCallback callback) {}
    public void M(BleDevice device, String mac, ResponseCallback callback) {}
    public void m(BleDevice device, String mac, ResponseCallback callback) {}
    public void N(BleDevice device, String mac, ResponseCallback callback) {}
    public void O(BleDevice device, String mac, ResponseCallback callback) {}
    public void o(BleDevice device, String mac, ResponseCallback callback) {}
    public void P(BleDevice device, String mac, ResponseCallback callback) {}
    public void p(BleDevice device, String mac, ResponseCallback callback) {}
    public void Q(BleDevice device, String mac, ResponseCallback callback) {}
    public void q(BleDevice device, String mac, ResponseCallback callback) {}
    public void R(BleDevice device, String mac, ResponseCallback callback) {}
    public void r(BleDevice device, String mac, ResponseCallback callback) {}
    public void S(BleDevice device, String mac, ResponseCallback callback) {}
    public void s(BleDevice device, String mac, ResponseCallback callback) {}
    public void t(BleDevice device, String mac, ResponseCallback callback) {}
    public void U(BleDevice device, String mac, ResponseCallback callback) {}
    public void u(BleDevice device, String mac, ResponseCallback callback) {}
    public void V(BleDevice device, String mac, ResponseCallback callback) {}
    public void v(BleDevice device, String mac, ResponseCallback callback) {}
    public void W(BleDevice device, String mac, ResponseCallback callback) {}
    public void w(BleDevice device, String mac, ResponseCallback callback) {}
    public void X(BleDevice device, String mac, ResponseCallback callback) {}
    public void x(BleDevice device, String mac, ResponseCallback callback) {}
    public void Y(BleDevice device, String mac, ResponseCallback callback) {}
    public void y(BleDevice device, String mac, ResponseCallback callback) {}
    public void Z(BleDevice device, String mac, ResponseCallback callback) {}
    public void z(BleDevice device, String mac, ResponseCallback callback) {}
}

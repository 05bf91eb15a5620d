// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the watch event registry.
package com.jieli.jl_rcsp.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.model.device.AlarmBean;
import com.jieli.jl_rcsp.model.device.AlarmListInfo;
import com.jieli.jl_rcsp.model.device.EqInfo;
import com.jieli.jl_rcsp.model.device.ID3MusicInfo;
import com.jieli.jl_rcsp.model.device.MusicNameInfo;
import com.jieli.jl_rcsp.model.device.MusicStatusInfo;
import com.jieli.jl_rcsp.model.device.PlayModeInfo;
import com.jieli.jl_rcsp.model.device.ReverberationParam;
import com.jieli.jl_rcsp.model.device.health.HealthData;
import com.jieli.jl_rcsp.model.device.health.HealthSettingInfo;
import com.jieli.jl_rcsp.model.device.health.SportsInfo;

import java.util.List;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class RcspEventListenerManager {
    public static void B(BluetoothDevice device, MusicNameInfo info, OnRcspEventListener listener) {
    }

    public static void C(BluetoothDevice device, HealthSettingInfo info, OnRcspEventListener listener) {
    }

    public static void D(BluetoothDevice device, EqInfo info, OnRcspEventListener listener) {
    }

    public static void E(BluetoothDevice device, int value, OnRcspEventListener listener) {
    }

    public static void G(BluetoothDevice device, int first, int second, OnRcspEventListener listener) {
    }

    public static void K(BluetoothDevice device, long time, byte[] data, OnRcspEventListener listener) {
    }

    public static void c(BluetoothDevice device, PlayModeInfo info, OnRcspEventListener listener) {
    }

    public static void d(BluetoothDevice device, AlarmBean alarm, OnRcspEventListener listener) {
    }

    public static void e(BluetoothDevice device, AlarmBean alarm, OnRcspEventListener listener) {
    }

    public static void g(BluetoothDevice device, List<?> list, OnRcspEventListener listener) {
    }

    public static void h(BluetoothDevice device, String text, OnRcspEventListener listener) {
    }

    public static void i(BluetoothDevice device, SportsInfo info, OnRcspEventListener listener) {
    }

    public static void j(BluetoothDevice device, int value, byte[] data, OnRcspEventListener listener) {
    }

    public static void l(BluetoothDevice device, ReverberationParam param, OnRcspEventListener listener) {
    }

    public static void m(BluetoothDevice device, HealthData data, OnRcspEventListener listener) {
    }

    public static void n(BluetoothDevice device, MusicStatusInfo info, OnRcspEventListener listener) {
    }

    public static void p(BluetoothDevice device, List<?> list, OnRcspEventListener listener) {
    }

    public static void q(BluetoothDevice device, EqInfo info, OnRcspEventListener listener) {
    }

    public static void t(BluetoothDevice device, ID3MusicInfo info, OnRcspEventListener listener) {
    }

    public static void v(BluetoothDevice device, int value, OnRcspEventListener listener) {
    }

    public static void y(BluetoothDevice device, AlarmListInfo info, OnRcspEventListener listener) {
    }
}

// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the protocol callback registry.
package com.jieli.jl_rcsp.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class RcspCallbackManager {
    public static void b(BluetoothDevice device, boolean flag, OnRcspCallback callback) {
    }

    public static void c(BluetoothDevice device, OnRcspCallback callback) {
    }

    public static void d(BluetoothDevice device, int code, OnRcspCallback callback) {
    }

    public static void e(BluetoothDevice device, CommandBase command, OnRcspCallback callback) {
    }

    public static void f(BluetoothDevice device, CommandBase command, OnRcspCallback callback) {
    }

    public static void h(BluetoothDevice device, OnRcspCallback callback) {
    }

    public static void i(BluetoothDevice device, BaseError error, OnRcspCallback callback) {
    }
}

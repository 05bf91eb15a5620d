// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): the watch callback registry.
package com.jieli.jl_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;

/**
 * The watch link isn't here, so nothing reaches this; the hooks that the app's task classes call
 * have nothing to act on.
 */
public class WatchCallbackManager {
    public static void c(BluetoothDevice device, OnWatchCallback callback) {
    }

    public static void e(BluetoothDevice device, CommandBase command, OnWatchCallback callback) {
    }

    public static void h(BluetoothDevice device, OnWatchCallback callback) {
    }

    public static void i(BluetoothDevice device, CommandBase command, OnWatchCallback callback) {
    }

    public static void k(BluetoothDevice device, BaseError error, OnWatchCallback callback) {
    }

    public static void l(BluetoothDevice device, String message, OnWatchCallback callback) {
    }

    public interface WatchCallbackImpl {
        void onCallback(OnWatchCallback callback);
    }
}

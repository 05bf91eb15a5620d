// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): device authentication.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;

/**
 * Authentication runs against the watch, which isn't here.
 */
public class RcspAuth {
    public static void a(RcspAuth auth, BluetoothDevice device) {
    }
}

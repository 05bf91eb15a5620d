// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the reconnect helper.
package com.jieli.jl_bt_ota.tool;

import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

/**
 * Reconnects after the watch reboots into its upgrade mode; no upgrade runs here.
 */
public class DeviceReConnectManager {
    public DeviceReConnectManager(Context context, BluetoothOTAManager manager) {
    }
}

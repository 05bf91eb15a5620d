/*
 * Broadcast receiver that reads a MAC address and a connection status from the intent extras and
 * logs them. It forwards only status 32 to the device's connect-status listener, if one is set; a
 * missing status extra reads as 0 and is dropped.
 */
package com.transsion.devices.evrevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;

/**
 * 厂商 ble 连接状态监听处理类
 */
public final class ConnectStateReceiver extends BroadcastReceiver {

    public final VpWatchDevice device;

    public ConnectStateReceiver(VpWatchDevice device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String mac = intent.getStringExtra("extra.mac");
        int status = intent.getIntExtra("extra.status", 0);
        LogUtil.INSTANCE.info("VpWatchDevice#mConnectStateBroadcast, mac: " + mac + ", status: " + status);

        if (status == 32) {
            // The listener is read from the device at each broadcast, so one set or cleared later
            // is picked up.
            IABleConnectStatusListener listener = device.connectStatusListener;
            if (listener != null) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }
}

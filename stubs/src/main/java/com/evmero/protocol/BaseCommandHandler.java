// Stand-in for the evmero watch SDK's base of the Kotlin command handlers (rename, BT link, health reminders).
package com.evmero.protocol;

import android.content.Context;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HealthRemind;
import com.evmero.protocol.model.enums.HealthRemindType;

public class BaseCommandHandler extends a_2 {

    public Context getContext() {
        return a_5;
    }

    public void handler(byte[] data, IListener listener) {
    }

    public void setDeviceName(String name, BleDevice device, String mac, ResponseCallback callback) {}
    public void setDeviceNameAlt(String name, BleDevice device, String mac, ResponseCallback callback) {}
    public void setBtOpen(boolean open, boolean autoConnect, BleDevice device, String mac, ResponseCallback callback) {}
    public void setBtConfig(boolean open, boolean setting, boolean autoConnect, boolean autoConnectBySdk, BleDevice device, String mac, ResponseCallback callback) {}
    public void readBtInfo(BleDevice device, String mac, ResponseCallback callback) {}
    public void setHealthRemind(HealthRemind remind, BleDevice device, String mac, ResponseCallback callback) {}
    public void readHealthRemind(HealthRemindType type, BleDevice device, String mac, ResponseCallback callback) {}
}

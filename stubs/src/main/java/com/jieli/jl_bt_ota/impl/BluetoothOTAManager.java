// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the upgrade manager that the app extends.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app moves the bytes; the upgrade protocol runs on the watch, which isn't here. Connection
 * events reach the registered callbacks, and every query or upgrade fails with ERR_NO_DEVICE, as
 * with a watch that never answers.
 */
public abstract class BluetoothOTAManager {
    private static final int ERR_NO_DEVICE = 1;
    private static final int ERR_IO = 2;

    // Set once the watch has told its info, which it never does here.
    public boolean initialized;

    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private BluetoothOTAConfigure option = BluetoothOTAConfigure.createDefault();

    public BluetoothOTAManager(Context context) {
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure option) {
        this.option = option;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        callbacks.add(callback);
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        for (BtEventCallback callback : callbacks) {
            callback.onConnection(device, status);
        }
    }

    // Null: no watch tells its info here.
    public TargetInfoResponse getDeviceInfo() {
        return null;
    }

    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        callback.onError(new BaseError(ERR_NO_DEVICE, 0, "device not connected"));
    }

    public boolean isOTA() {
        return false;
    }

    public void startOTA(IUpgradeCallback callback) {
        callback.onError(new BaseError(ERR_NO_DEVICE, 0, "device not connected"));
    }

    public void release() {
        callbacks.clear();
    }

    // Hooks of the upgrade steps that the app's task classes call; no upgrade runs here.
    public static void h(BluetoothOTAManager manager, File file, BluetoothDevice device) {
    }

    public static void r(BluetoothOTAManager manager, BluetoothDevice device) {
    }

    public static void n(IActionCallback callback, IOException e) {
        callback.onError(new BaseError(ERR_IO, 0, e.getMessage()));
    }
}

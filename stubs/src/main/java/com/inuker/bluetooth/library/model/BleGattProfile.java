// Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): services of a connected device.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public class BleGattProfile {
    public final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = services;
    }

    @Override
    public String toString() {
        return "BleGattProfile{services=" + services + "}";
    }
}

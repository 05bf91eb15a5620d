// Stand-in for the caltenex watch SDK's CRPBleDevice: a watch known by its address.
package com.caltenex.ble.conn;

import android.bluetooth.BluetoothDevice;

public class CRPBleDevice {
    private final String macAddress;

    public CRPBleDevice(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /** No watch is in reach, so there is no device to pair with. */
    public BluetoothDevice getBluetoothDevice() {
        return null;
    }

    /** The name is only known from a connection, and none is ever made here. */
    public String getName() {
        return null;
    }

    public void disconnect() {
    }
}

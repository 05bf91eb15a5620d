// Stand-in for the caltenex watch SDK's CRPBleDevice: a watch known by its address.
package com.caltenex.ble.conn;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * Starts a link to the watch. None is in reach, so the connection's state listener hears
     * STATE_DISCONNECTED once the main thread runs again.
     */
    public CRPBleConnection connect() {
        CRPBleConnection connection = new CRPBleConnection();
        new Handler(Looper.getMainLooper()).post(
                () -> connection.reportConnectionState(BluetoothProfile.STATE_DISCONNECTED));
        return connection;
    }

    public void disconnect() {
    }
}

/*
 * Runs on the controller's behalf to open a firmware-update connection to one device address. It
 * stores the device and connection on the owner, attaches the owner's connection-state listener to
 * the connection's config and reports the connecting state.
 */
package ble.upgrade;

import android.bluetooth.BluetoothProfile;

import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;

public final class ConnectRunnable implements Runnable {

    public final DfuController owner;
    public final String address;

    public ConnectRunnable(DfuController owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void run() {
        // If the controller was aborted before this task ran, no work is done and the owner's
        // device and connection fields are left untouched.
        if (owner.aborted) return;
        owner.bleDevice = owner.bleClient.getBleDevice(address);
        owner.dfuConnection = owner.bleDevice.connectDfu();
        CRPBleConnectionStateListener listener = owner.connectionStateListener;
        ((ClientConfig) ((androidx.room.h_2) owner.dfuConnection).b).connectionStateListener = listener;

        // The listener is attached even when it is null; only the immediate connecting notice
        // needs a non-null listener.
        if (listener != null) {
            listener.onConnectionStateChange(BluetoothProfile.STATE_CONNECTING);
        }
    }
}

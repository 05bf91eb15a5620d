/*
 * Declares the contract for querying the Bluetooth adapter, bonded and connected devices and scan
 * state, and for checking or ending the connecting, connected or queued state of one e_2
 * connection.
 */
package ble.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.polidea.rxandroidble3.e_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Set;

public interface BluetoothConnectionManager {

    BluetoothAdapter getBluetoothAdapter();

    boolean isBluetoothOn();

    boolean isScanning();

    Set<BluetoothDevice> getBondedDevices();

    List<BluetoothDevice> getConnectedDevices();

    Observable getConnectionStateObservable();

    boolean isConnecting(e_2 connection);

    boolean isConnected(e_2 connection);

    boolean isQueued(e_2 connection);

    void disconnect(e_2 connection);
}

/*
 * Holds the fields of one Bluetooth LE watch link: device, GATT handle, an integer state set to -1
 * by the constructor, the context and manager it was built with, and the shared WatchCommands
 * singleton.
 */
package app.ble3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BleConnection
{
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public int connectionState;
    public final WatchCommands commandSender;
    public final BluetoothManager bluetoothManager;
    public final Context context;

    public BleConnection(Context context, BluetoothManager bluetoothmanager)
    {
        connectionState = -1;
        this.context = context;
        bluetoothManager = bluetoothmanager;
        // WatchCommands.getInstance returns null if no singleton exists yet and context is null,
        // so commandSender can be null.
        commandSender = WatchCommands.getInstance(context);
    }

    public static BleConnection instance;
}

/*
 * Contract for GATT events: characteristic read status, characteristic value changes keyed by
 * UUID, and device disconnection.
 */
package bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface GattCallback {
    void onCharacteristicRead(BluetoothDevice device, UUID uuid, int status);

    void onCharacteristicChanged(BluetoothDevice device, UUID uuid, byte[] value);

    void onDisconnected(BluetoothDevice device);
}

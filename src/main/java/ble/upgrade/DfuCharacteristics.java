/*
 * Sorts the characteristics of the discovered GATT services into the four roles kept as fields.
 * Each characteristic's UUID is matched against known constants, and every UUID seen is logged. A
 * role with no match stays null, and a later characteristic with the same UUID overwrites an
 * earlier one.
 */
package ble.upgrade;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.caltenex.ble.util.BleLog;

import gatt.GattUuids;

import java.util.List;
import java.util.UUID;

public final class DfuCharacteristics {

    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic indicateCharacteristic;

    public DfuCharacteristics(List<BluetoothGattService> gattServices) {
        // Every service is scanned, so a characteristic is picked up under whichever service it
        // appears.
        for (BluetoothGattService service : gattServices) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                UUID uuid = characteristic.getUuid();
                BleLog.i("uuid: " + uuid.toString());
                // Each UUID falls into at most one branch. Two recognised UUIDs are only matched
                // and not stored, and any UUID not listed is logged and ignored.
                if (GattUuids.DFU_WRITE_UUID.equals(uuid)) {
                    writeCharacteristic = characteristic;
                } else if (GattUuids.DFU_READ_UUID.equals(uuid)) {
                    readCharacteristic = characteristic;
                } else if (GattUuids.DFU_SERVICE_UUID.equals(uuid)) {
                    // recognised, nothing is kept for it
                } else if (GattUuids.NOTIFY_UUID.equals(uuid)) {
                    notifyCharacteristic = characteristic;
                } else if (GattUuids.INDICATE_UUID.equals(uuid)) {
                    indicateCharacteristic = characteristic;
                } else if (GattUuids.SERVICE_CHANGED_UUID.equals(uuid)) {
                    // recognised, nothing is kept for it
                }
            }
        }
    }
}

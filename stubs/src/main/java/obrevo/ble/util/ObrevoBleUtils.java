// Stand-in for the obrevo BLE SDK's ObrevoBleUtils: GATT lookups of the file-transfer link.
package obrevo.ble.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class ObrevoBleUtils {
    /**
     * The first characteristic with this UUID among the discovered services, or null (also for a
     * null gatt).
     */
    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid) {
        if (gatt == null) {
            return null;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }
}

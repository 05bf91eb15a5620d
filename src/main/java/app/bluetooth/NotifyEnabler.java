/*
 * Turns on notifications for a GATT characteristic. It marks the characteristic for notification
 * locally, then writes the enable value to its notify descriptor, identified by
 * BleUuids.NOTIFY_DESCRIPTOR_UUID. Any failed step calls the inherited registerProvider().
 * enableNotifications applies this to the first entry of a characteristic list held by the engine.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.caltenex.ble.util.BleLog;

import java.util.List;

import constants.BleUuids;
import core.AbstractEngine;

/**
 * 启用通知
 */
public final class NotifyEnabler extends AbstractEngine {

    /**
     * Must be set before enableNotifications is called, since that method reads it without a null
     * check.
     */
    public List<BluetoothGattCharacteristic> characteristics;

    /**
     * Starts false; nothing shown here sets it.
     */
    public boolean enabled;

    public NotifyEnabler() {
        super(4);

        this.enabled = false;
    }

    /**
     * 启用特征通知
     */
    public static boolean enableCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        boolean success = false;
        // A missing gatt, or a characteristic without the 0x10 property bit, returns false at once
        // and skips registerProvider().
        if (null == gatt || ((characteristic.getProperties() & 0x10) <= 0)) {
            return success;
        }
        // The descriptor is written only after the local notification flag was set. A missing
        // descriptor leaves success false.
        if (gatt.setCharacteristicNotification(characteristic, true)) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.NOTIFY_DESCRIPTOR_UUID);
            if (null != descriptor) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                success = gatt.writeDescriptor(descriptor);
            }
        }
        // Covers every later failure: a rejected flag, a missing descriptor or a failed descriptor
        // write.
        if (!success) {
            registerProvider();
        }
        return success;
    }

    /**
     * Tries only the first characteristic per call and never removes it from the list.
     */
    public final boolean enableNotifications(BluetoothGatt gatt) {
        boolean success = true;
        if (!characteristics.isEmpty()) {
            BluetoothGattCharacteristic characteristic = characteristics.get(0);
            BleLog.d("enableNotifyCharacteristic: " + characteristic.getUuid());
            success = enableCharacteristic(gatt, characteristic);
        }
        // Since the list is not changed above, this is true only for an empty list. Any non-empty
        // list returns false, even after a successful enable.
        if (success && characteristics.isEmpty()) {
            return true;
        }
        return false;
    }
}

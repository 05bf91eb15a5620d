/*
 * Reads one of several known GATT characteristics, chosen by a numeric type, and queues one-byte
 * commands as type-3 BleMessages. The characteristic comes from the ConnectionManager singleton
 * and the GATT from GattManager. A missing connection, an unknown type or a missing characteristic
 * reports failure to BleMessageQueue. A rejected read instead calls the inherited
 * registerProvider().
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.util.BleLog;

import connection.ConnectionManager;
import connection.GattCharacteristics;
import core.AbstractEngine;
import ble.callback.DfuStatusNotifier;
import gatt.GattManager;
import message.BleMessage;
import message.BleMessageQueue;

/**
 * 读特征
 */
public final class StepCharacteristicReader extends AbstractEngine {

    /**
     * Public and unused within this class.
     */
    public CRPStepChangeListener listener;

    public StepCharacteristicReader() {
        super(4);
    }

    /**
     * Wraps the single command byte in a fresh one-element array, so a call like sendCommand(0x05)
     * sends a payload of length 1.
     */
    public static void sendCommand(byte command) {
        BleMessage crpBleMessage = new BleMessage(3, new byte[]{command});
        BleMessageQueue.Holder.INSTANCE.send(crpBleMessage);
    }


    /**
     * 读特征
     */
    public final void readReadCharacteristic(int type) {
        GattCharacteristics crpBleConnection = ConnectionManager.Holder.INSTANCE.characteristics;
        if (crpBleConnection == null) {
            BleMessageQueue.Holder.INSTANCE.handleFailure();
            return;
        }

        BluetoothGattCharacteristic characteristic = null;
        // Only types 16 to 20 map to a characteristic. Any other value fails and returns before a
        // read is tried.
        switch (type) {
            case 16:
                characteristic = crpBleConnection.type16Characteristic;
                break;
            case 17:
                characteristic = crpBleConnection.type17Characteristic;
                break;
            case 18:
                characteristic = crpBleConnection.type18Characteristic;
                break;
            case 19:
                characteristic = crpBleConnection.type19Characteristic;
                // Type 19 alone also notifies DfuStatusNotifier with status 2 when absent. The
                // null check below then still reports failure.
                if (characteristic == null) {
                    DfuStatusNotifier.Holder.INSTANCE.notifyStatus(2);
                }
                break;
            case 20:
                characteristic = crpBleConnection.type20Characteristic;
                break;
            default:
                BleMessageQueue.Holder.INSTANCE.handleFailure();
                return;
        }

        if (characteristic == null) {
            BleMessageQueue.Holder.INSTANCE.handleFailure();
            return;
        }
        // If no GATT is held, nothing is read and neither failure path runs.
        BluetoothGatt gatt = GattManager.Holder.INSTANCE.gatt;
        if (gatt != null) {
            boolean success = gatt.readCharacteristic(characteristic);
            BleLog.d("readCharacteristic: " + success);
            // A rejected read goes to registerProvider(), not to the queue's failure handler.
            if (!success) {
                registerProvider();
            }
        }
    }
}

/*
 * Requests battery level and charge state from the device and turns a reply frame into a
 * BatteryData object wrapped in a dispatch runnable. Replies enter through a(bytes, listener),
 * which stores the listener and then calls handler to parse the frame. Both request methods write
 * fixed command bytes through the inherited send. A BatteryData is dispatched for every frame, so
 * a frame shorter than eight bytes still produces an object with no fields set.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.model.datas.BatteryData;
import ble.BleDevice;
import callback.ResponseCallback;
import command.CommandBytes;

public final class BatteryCommand extends com.evmero.protocol.a_2 {
    public IBatteryDataListener batteryListener;

    @Override
    public final void d(BleDevice device, String address, ResponseCallback callback) {
        super.send(CommandBytes.BATTERY_LEVEL_CMD, device, address, callback);
    }

    @Override
    public final void i(BleDevice device, String address, ResponseCallback callback) {
        super.i(device, address, callback);
        super.send(CommandBytes.CHARGE_STATE_CMD, device, address, callback);
    }

    @Override
    public final void a(byte[] bytes, IListener listener) {
        // The cast throws ClassCastException if a listener of another type is passed, and the
        // field is overwritten on every reply.
        this.batteryListener = (IBatteryDataListener) listener;
        this.handler(bytes);
    }

    @Override
    public final void handler(byte[] bytes) {
        super.handler(bytes);
        BatteryData batteryData = new BatteryData();
        // Byte 0 is not read, and bytes 1 to 7 each carry one field, so all eight bytes must be
        // present before any is indexed.
        if (bytes.length >= 8) {
            byte powerModel = bytes[1];
            byte bat = bytes[2];
            byte state = bytes[3];
            byte levelCode = bytes[4];
            byte percentFlag = bytes[5];
            byte batteryPercent = bytes[6];
            byte lowBatteryFlag = bytes[7];
            boolean flag = true;
            int defaultLevel = 0;
            int level;
            // Codes 1 to 4 pass through unchanged; 0, negative codes and anything above 4 fall
            // back to level 0, so a raw 5 reports as 0.
            if (levelCode != 0) {
                if (levelCode != 1) {
                    if (levelCode != 2) {
                        if (levelCode != 3) {
                            if (levelCode != 4) {
                                level = defaultLevel;
                            } else {
                                level = 4;
                            }
                        } else {
                            level = 3;
                        }
                    } else {
                        level = 2;
                    }
                } else {
                    level = 1;
                }
            } else {
                level = defaultLevel;
            }

            batteryData.setBatteryLevel(level);
            // Only the exact value 1 marks the percentage as valid; the flag variable is then
            // reused for the low-battery test below.
            if (percentFlag != 1) {
                flag = false;
            }

            batteryData.setPercent(flag);
            batteryData.setBatteryPercent(batteryPercent);
            batteryData.setPowerModel(powerModel);
            batteryData.setState(state);
            // Low battery is signalled by the value 2 only, so 0, 1 or any other value reads as
            // not low.
            if (lowBatteryFlag == 2) {
                flag = true;
            } else {
                flag = false;
            }

            batteryData.setLowBattery(flag);
            batteryData.setBat(bat);
        }

        this.a(new androidx.lifecycle.ValueDispatchRunnable(this, 28, batteryData));
    }
}

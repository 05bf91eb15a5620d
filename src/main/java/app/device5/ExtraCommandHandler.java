/*
 * Each override first runs the superclass method of the same name with the same arguments, then
 * sends a fixed packet from CommandBytes: HUMIDITY_SWITCH_A from P and HUMIDITY_SWITCH_B from a0.
 */
package app.device5;

import command.CommandBytes;
import ble.BleDevice;
import callback.ResponseCallback;

public final class ExtraCommandHandler extends com.evmero.protocol.a_2 {
    @Override
    public final void P(BleDevice device, String mac, ResponseCallback cb) {
        super.P(device, mac, cb);
        byte[] pxHumiditySwitchA = CommandBytes.HUMIDITY_SWITCH_A;
        super.send(pxHumiditySwitchA, device, mac, cb);
    }

    @Override
    public final void a0(BleDevice device, String mac, ResponseCallback cb) {
        super.a0(device, mac, cb);
        byte[] pxHumiditySwitchB = CommandBytes.HUMIDITY_SWITCH_B;
        super.send(pxHumiditySwitchB, device, mac, cb);
    }
}

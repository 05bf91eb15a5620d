/*
 * Builds the 20-byte frames that read or set the BP function switch on a BLE device, and turns the
 * device's reply into a BpFunctionData. Both request overrides build a frame with buildFrame and
 * pass it to send. The reply override checks that bytes 2 to 5 hold the same four marker bytes the
 * request carried. It then reads the support byte and dispatches the result, which keeps its
 * defaults if the reply does not match.
 */
package app.device5;

import account.request.DispatchRunnable2;
import ble.BleDevice;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPFunctionListener;
import com.evmero.protocol.model.datas.BpFunctionData;
import callback.ResponseCallback;

public final class BpFunctionCommand extends com.evmero.protocol.a_2 {
    /**
     * These four marker bytes go at positions 2 to 5 of every request, and a reply must carry them
     * there to be accepted, so changing one changes both sides.
     */
    public final byte frameTag = 85;
    public final byte frameKind = 1;
    public final byte frameCode = 115;
    public final byte frameSuffix = 64;
    public IBPFunctionListener bpListener;

    /**
     * Bytes after index 5 stay zero. Example: buildFrame(false, true) gives byte 1 = 1 and
     * buildFrame(false, false) gives byte 1 = 2. When queryOnly is true, byte 1 is 3 whatever
     * enable is.
     */
    public final byte[] buildFrame(boolean queryOnly, boolean enable) {
        byte[] frame = new byte[20];
        frame[0] = -110;
        frame[1] = queryOnly ? (byte) 3 : enable ? (byte) 1 : (byte) 2;
        frame[2] = this.frameTag;
        frame[3] = this.frameKind;
        frame[4] = this.frameCode;
        frame[5] = this.frameSuffix;
        return frame;
    }

    @Override // com.evmero.protocol.a_2
    public final void l(BleDevice bleDevice, String address, ResponseCallback callback) {
        super.l(bleDevice, address, callback);
        // This is a read request, so enable is ignored and byte 1 becomes 3.
        byte[] cmd = buildFrame(true, false);
        super.send(cmd, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void b(BleDevice bleDevice, String address, ResponseCallback callback, boolean enable) {
        super.b(bleDevice, address, callback, enable);
        byte[] cmd = buildFrame(false, enable);
        super.send(cmd, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void a(byte[] value, IListener listener) {
        super.a(value, listener);
        // The listener is stored even when the reply is rejected, so it always refers to the most
        // recent caller.
        this.bpListener = (IBPFunctionListener) listener;
        BpFunctionData result = new BpFunctionData();
        // Shorter, null or mismatched replies skip decoding, and a BpFunctionData with default
        // values is still dispatched.
        if (value != null && value.length >= 20 && value[2] == this.frameTag && value[3] == this.frameKind && value[4] == this.frameCode && value[5] == this.frameSuffix) {
            byte support = value[6];
            boolean supported = support != 0;
            // Only byte 6 equal to 1 means open. Any other non-zero value means supported but
            // closed: 2 gives support=true and open=false, while 0 gives support=false.
            boolean enable = supported && support == 1;
            result.setSupport(supported);
            result.setOpen(enable);
        }
        a(new DispatchRunnable2(this, 27, result));
    }
}

/*
 * Sends a twenty-byte command with the first two bytes set and the rest zero. When a reply with 5
 * in byte 1 arrives, the whole reply goes to a DataDispatchTask with code 1, after the listener is
 * stored. Replies with any other byte 1 are not dispatched here.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IResponseListener;

public final class ResponseReader extends a_2 {
    public IResponseListener responseListener;

    /**
     * 发送 B7 05 指令，其余字节为 0
     */
    @Override
    public final void H(BleDevice device, String str, ResponseCallback callback) {
        super.H(device, str, callback);
        byte[] command = new byte[20];
        command[0] = -73;
        command[1] = 5;
        super.send(command, device, str, callback);
    }

    @Override
    public final void a(byte[] data, IListener listener) {
        super.a(data, listener);
        responseListener = (IResponseListener) listener;
        if (data[1] == 5) {
            a(new DataDispatchTask(this, 1, data));
        }
    }
}

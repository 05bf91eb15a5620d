/*
 * Stores the debug listener and ignores replies under 20 bytes. For longer replies it hands
 * DebugStatusTask a status that is true only when byte 1 is 1, plus the command code from byte 2.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IF2DebugListener;
import app.ble4.DebugStatusTask;

public final class DebugHandler extends com.evmero.protocol.a_2 {
    public IF2DebugListener listener;

    @Override
    public final void a(byte[] data, IListener baseListener) {
        this.listener = (IF2DebugListener) baseListener;
        handler(data);
    }

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        if (data.length >= 20) {
            boolean status = data[1] == 1;
            byte cmdCode = data[2];
            a(new DebugStatusTask(this, cmdCode, status));
        }
    }
}

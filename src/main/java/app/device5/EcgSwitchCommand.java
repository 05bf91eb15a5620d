/*
 * Builds and recognizes the ECG on/off frame. buildEcgSwitchCommand fills a 20-byte array with
 * 0x94 0x05, the caller's switch flag and a fixed four-byte tail. handler is fed by a() after a()
 * stores the listener; when bytes 3 to 6 of a frame repeat that tail, it posts a kind-27
 * PayloadDispatchRunnable carrying the frame.
 */
package app.device5;

import androidx.room.PayloadDispatchRunnable;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IECGSwitchListener;

/**
 * @ClassName EcgSwitchCommand
 * @Description CMD开启/关闭心电功能
 */
public final class EcgSwitchCommand extends a_2 {
    public ResponseCallback callback;
    public IECGSwitchListener ecgListener;

    @Override
    public final void a(byte[] command, IListener ecgSwitchListener) {
        ecgListener = (IECGSwitchListener) ecgSwitchListener;
        this.handler(command);
    }

    /**
     * 首码：0x94
     * 0x94 0x05 [开关] 0x55 0x01 0x73 0x40
     */
    public final byte[] buildEcgSwitchCommand(byte switchFlag) {
        // Bytes 7 to 19 are left zero, so the frame is always padded to 20 bytes.
        byte[] command = new byte[20];
        command[0] = (byte) 0x94;
        command[1] = (byte) 0x05;
        command[2] = switchFlag;
        command[3] = (byte) 0x55;
        command[4] = (byte) 0x01;
        command[5] = (byte) 0x73;
        command[6] = (byte) 0x40;
        return command;
    }

    @Override
    public final void handler(byte[] value) {
        super.handler(value);
        if (value.length < 20) {return;}
        if ((value[3] == (byte) 0x55) && (value[4] == (byte) 0x01) && (value[5] == (byte) 0x73) && value[6] == (byte) 0x40) {
            if (ecgListener != null) {
                a(new PayloadDispatchRunnable(this, 27, value));
            }
        }
    }
}

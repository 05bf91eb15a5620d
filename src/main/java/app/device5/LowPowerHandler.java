/*
 * Sends set and query commands for the low-power setting and turns each reply into a LowPowerData
 * that is passed on through a NotifyTask. Incoming packets go through a(packet, listener), which
 * records the listener that handler checks before notifying.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILowPowerListener;
import com.evmero.protocol.model.datas.LowPowerData;
import com.evmero.protocol.model.settings.LowPowerSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public final class LowPowerHandler extends a_2 {
    public ILowPowerListener lowPowerListener;
    /**
     * Goes into byte 1 of every command; setCmdType and queryCmdType below fill byte 2 for a set
     * or a query.
     */
    public final byte moduleId = 2;
    public final byte setCmdType = 1;
    public final byte queryCmdType = 2;

    @Override
    public final void a(byte[] packet, IListener listener) {
        lowPowerListener = (ILowPowerListener) listener;
        handler(packet);
    }

    /**
     * Needs at least ten bytes and reads bytes 2 to 9 as ints from byte2HexToIntArr. The
     * constructor receives byte 3 before byte 2. Without a listener, the parsed data is dropped.
     */
    @Override
    public final void handler(byte[] packet) {
        if (packet == null || packet.length < 10) {
            return;
        }
        int[] parsed = VpBleByteUtil.byte2HexToIntArr(packet);
        if (parsed == null || parsed.length < 10) {
            return;
        }
        int byteAt3 = parsed[3];
        int byteAt2 = parsed[2];
        int byteAt4 = parsed[4];
        int byteAt5 = parsed[5];
        int byteAt6 = parsed[6];
        int byteAt7 = parsed[7];
        int byteAt8 = parsed[8];
        int byteAt9 = parsed[9];
        LowPowerData bean = new LowPowerData(byteAt3, byteAt2, byteAt4, byteAt5, byteAt6, byteAt7, byteAt8, byteAt9);
        if (this.lowPowerListener != null) {
            this.a(new NotifyTask(this, bean, 3));
        }
    }

    /**
     * Calls the parent a(...) first, then builds the 20-byte command, with byte 0 set to 0x03,
     * byte 1 to the module id and byte 2 to the operation. Operation 1 writes the six settings
     * into bytes 3 to 8, each through loUint16 after a short cast. Operation 2 sends only those
     * first three bytes, with the rest left zero.
     */
    @Override
    public final void a(BleDevice bleDevice, String address, ResponseCallback callback, LowPowerSetting command) {
        super.a(bleDevice, address, callback, command);
        int oprateType = command.getOprateType();
        byte cmdTypeByte = moduleId;
        byte[] sendData = null;
        switch(oprateType) {
            case 1:
                sendData = new byte[20];
                sendData[0] = 0x03;
                sendData[1] = cmdTypeByte;
                sendData[2] = setCmdType;
                sendData[3] = VpBleByteUtil.loUint16((short)command.getResultState());
                sendData[4] = VpBleByteUtil.loUint16((short)command.getNotifyInt());
                sendData[5] = VpBleByteUtil.loUint16((short)command.getTrunwristerInt());
                sendData[6] = VpBleByteUtil.loUint16((short)command.getNormallightInt());
                sendData[7] = VpBleByteUtil.loUint16((short)command.getShockdelayInt());
                sendData[8] = VpBleByteUtil.loUint16((short)command.getShocktimeInt());
                break;
            case 2:
                sendData = new byte[20];
                sendData[0] = 0x03;
                sendData[1] = cmdTypeByte;
                sendData[2] = queryCmdType;
                break;
        }

        super.send(sendData, bleDevice, address, callback);
    }

}

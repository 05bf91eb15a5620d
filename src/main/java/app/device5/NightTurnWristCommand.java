/*
 * Sends the commands that switch night turn-wrist on or off, set its time window and level, or
 * read it back, and decodes the device's reply into a NightTurnWristeData. Replies longer than
 * three bytes are treated as the extended form. That form carries the open flag at byte 7, the
 * time window at bytes 3 to 6 and the levels at bytes 8 and 9. Shorter replies carry the flag at
 * byte 2 and get a default window.
 */
package app.device5;

import app.tasks.DispatchRunnable;
import ble.BleDevice;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.INightTurnWristeDataListener;
import com.evmero.protocol.model.datas.NightTurnWristeData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.ENightTurnWristeStatus;
import com.evmero.protocol.model.settings.NightTurnWristSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import command.CommandBytes;
import callback.ResponseCallback;

public final class NightTurnWristCommand extends com.evmero.protocol.a_2 {
    public INightTurnWristeDataListener turnWristListener;

    @Override // com.evmero.protocol.a_2
    public final void d(BleDevice bleDevice, String address, ResponseCallback callback, boolean open) {
        super.d(bleDevice, address, callback, open);
        if (open) {
            // Open and close use two separate fixed commands rather than a flag byte.
            super.send(CommandBytes.NIGHT_TURN_WRIST_OPEN, bleDevice, address, callback);
        } else {
            super.send(CommandBytes.NIGHT_TURN_WRIST_CLOSE, bleDevice, address, callback);
        }
    }

    @Override // com.evmero.protocol.a_2
    public final void a(BleDevice bleDevice, String address, ResponseCallback callback, boolean open, TimeData start, TimeData end) {
        super.a(bleDevice, address, callback, open, start, end);
        int startHour = start.getHour();
        int startMinute = start.getMinute();
        int endHour = end.getHour();
        int endMinute = end.getMinute();
        // The layout is a fixed lead byte, the open flag, start hour, start minute, end hour and
        // end minute. Each value is cut to a single byte taken from intToBytes, so it must fit in
        // one byte; hours and minutes do.
        byte[] cmd = new byte[6];
        cmd[0] = -86;
        cmd[1] = open ? (byte) 1 : (byte) 0;
        cmd[2] = VpBleByteUtil.intToBytes(startHour)[3];
        cmd[3] = VpBleByteUtil.intToBytes(startMinute)[3];
        cmd[4] = VpBleByteUtil.intToBytes(endHour)[3];
        cmd[5] = VpBleByteUtil.intToBytes(endMinute)[3];
        super.send(cmd, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void a(BleDevice bleDevice, String address, ResponseCallback callback, NightTurnWristSetting setting) {
        super.a(bleDevice, address, callback, setting);
        // The same layout as the six-byte form, with the level added as a seventh byte.
        byte[] cmd = new byte[7];
        cmd[0] = -86;
        cmd[1] = setting.isOpen() ? (byte) 1 : (byte) 0;
        cmd[2] = VpBleByteUtil.intToBytes(setting.getStartTime().getHour())[3];
        cmd[3] = VpBleByteUtil.intToBytes(setting.getStartTime().getMinute())[3];
        cmd[4] = VpBleByteUtil.intToBytes(setting.getEndTime().getHour())[3];
        cmd[5] = VpBleByteUtil.intToBytes(setting.getEndTime().getMinute())[3];
        cmd[6] = VpBleByteUtil.intToBytes(setting.getLevel())[3];
        super.send(cmd, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void t(BleDevice bleDevice, String address, ResponseCallback callback) {
        super.t(bleDevice, address, callback);
        super.send(CommandBytes.NIGHT_TURN_WRIST_READ, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void a(byte[] value, IListener listener) {
        // Unlike the fatigue command, every reply is handled here, with no state check.
        this.turnWristListener = (INightTurnWristeDataListener) listener;
        handler(value);
    }

    @Override // com.evmero.protocol.a_2
    public final void handler(byte[] value) {
        ENightTurnWristeStatus stauts;
        boolean isOpen;
        int[] startEnd;
        NightTurnWristeData result = new NightTurnWristeData();
        // Support for custom times depends only on reply length: more than three bytes means the
        // extended form.
        result.setSupportCustomSettingTime(value.length > 3);
        if (value.length >= 2) {
            // Byte 1 reports the operation result: 1 means success, 0 means failure, and anything
            // else or a missing byte means unknown.
            if (value[1] == 1 || value[1] == 0) {
                stauts = value[1] == 1 ? ENightTurnWristeStatus.SUCCESS : ENightTurnWristeStatus.FAIL;
            } else {
                stauts = ENightTurnWristeStatus.UNKONW;
            }
        } else {
            stauts = ENightTurnWristeStatus.UNKONW;
        }
        result.setOprateStauts(stauts);
        if (value.length > 3) {
            // In the extended form only byte 7 equal to 1 means open. A value of 2 or any other
            // value means closed, as does a reply of eight bytes or fewer.
            isOpen = value.length > 7 && (value[7] == 1 || value[7] == 2);
            if (isOpen && value[7] != 1) {
                isOpen = false;
            }
        } else {
            // In the short form, byte 2 equal to 1 means open.
            isOpen = value.length > 2 && (value[2] == 1 || value[2] == 0) && value[2] == 1;
        }
        result.setNightTureWirsteStatusOpen(isOpen);
        int[] data = VpBleByteUtil.byte2HexToIntArr(value);
        // With at least seven bytes, the window is start hour and minute at bytes 3 and 4 and end
        // hour and minute at bytes 5 and 6. Example: 22, 30, 7, 0 gives 22:30 to 07:00. Otherwise
        // the window defaults to 08:00 to 22:00.
        if (value.length > 6) {
            startEnd = new int[]{data[3], data[4], data[5], data[6]};
        } else {
            startEnd = new int[]{8, 0, 22, 0};
        }
        result.setStartTime(new TimeData(startEnd[0], startEnd[1]));
        result.setEndTime(new TimeData(startEnd[2], startEnd[3]));
        int[] data2 = VpBleByteUtil.byte2HexToIntArr(value);
        // The levels are read only when the converted array has at least 11 entries. Otherwise
        // they keep their defaults.
        if (value.length > 3 && data2.length > 10) {
            result.setLevel(data2[8]);
            result.setDefaultLevel(data2[9]);
        }
        a(new DispatchRunnable(this, 25, result));
    }
}

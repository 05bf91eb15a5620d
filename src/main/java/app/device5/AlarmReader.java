/*
 * Encodes three alarm times into an eleven-byte write command and decodes the device's reply into
 * an AlarmData holding three AlarmSetting entries and a status. a(data, listener) keeps the
 * listener as an IAlarmDataListener before passing the bytes to handler. f sends the fixed read
 * command and b sends the write. Replies that are too short or carry an unexpected result byte go
 * out in a DispatchRunnable with code 19; parsed replies go out in a PayloadDispatchRunnable with
 * code 22.
 */
package app.device5;

import account.request.DispatchRunnable;
import androidx.room.PayloadDispatchRunnable;
import ble.BleDevice;
import command.CommandBytes;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.model.datas.AlarmData;
import com.evmero.protocol.model.enums.EAalarmStatus;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public final class AlarmReader extends a_2 {

    public IAlarmDataListener alarmListener;

    @Override
    public final void a(byte[] data, IListener listener) {
        alarmListener = (IAlarmDataListener) listener;
        handler(data);
    }

    @Override
    public final void f(BleDevice device, String addr, ResponseCallback callback) {
        super.f(device, addr, callback);
        super.send(CommandBytes.ALARM, device, addr, callback);
    }

    @Override
    public final void b(BleDevice device, String addr, ResponseCallback callback, List<AlarmSetting> alarmList) {
        // Each alarm time is minutes since midnight, split into an hour byte, a minute byte and an
        // open flag in slots 1-3, 4-6 and 7-9; 450 minutes gives hour 7 and minute 30. Only a list
        // of exactly three is encoded, so any other size sends the leading byte with the other ten
        // bytes left at zero.
        byte[] data = new byte[11];
        data[0] = -85;
        if (alarmList.size() == 3) {
            for (int index = 0; index < alarmList.size(); index++) {
                int open = alarmList.get(index).isOpen() ? 1 : 0;
                int hour = alarmList.get(index).getAlarmTime() / 60;
                int minm = alarmList.get(index).getAlarmTime() % 60;
                if (index == 0) {
                    data[1] = VpBleByteUtil.intToBytes(hour)[3];
                    data[2] = VpBleByteUtil.intToBytes(minm)[3];
                    data[3] = (byte) open;
                }
                if (index == 1) {
                    data[4] = VpBleByteUtil.intToBytes(hour)[3];
                    data[5] = VpBleByteUtil.intToBytes(minm)[3];
                    data[6] = (byte) open;
                }
                if (index == 2) {
                    data[7] = VpBleByteUtil.intToBytes(hour)[3];
                    data[8] = VpBleByteUtil.intToBytes(minm)[3];
                    data[9] = (byte) open;
                }
                // This is set on every pass, so byte 10 is 1 whenever three alarms were encoded.
                data[10] = (byte) 1;
            }
        }
        super.send(data, device, addr, callback);
    }

    @Override
    public final void handler(byte[] response) {
        AlarmData alarmData = new AlarmData();
        ArrayList alarmSettings = new ArrayList();
        alarmData.setAlarmSettingList(alarmSettings);
        // Twelve bytes are needed because byte 11 tells a setting reply from a read reply. Shorter
        // replies get UNKONW status and end here, since alarmData is nulled before the final
        // dispatch.
        if (response.length < 12) {
            alarmData.setStatus(EAalarmStatus.UNKONW);
            a(new DispatchRunnable(this, 19, alarmData));
            alarmData = null;
        } else {
            int type = response[11];
            // Byte 1 is the result: 1 maps to success and 0 to fail, so byte 1 = 0 with byte 11 =
            // 6 gives READ_FAIL. Any other byte 11 leaves the status UNKONW but still parses the
            // times.
            if (response[1] == 1 || response[1] == 0) {
                if (type == 1) {
                    alarmData.setStatus(response[1] == 1 ? EAalarmStatus.SETTING_SUCCESS : EAalarmStatus.SETTING_FAIL);
                } else if (type == 6) {
                    alarmData.setStatus(response[1] == 1 ? EAalarmStatus.READ_SUCCESS : EAalarmStatus.READ_FAIL);
                } else {
                    alarmData.setStatus(EAalarmStatus.UNKONW);
                }
                int[] t = VpBleByteUtil.byte2HexToIntArr(response);
                boolean type1 = t[4] == 1;
                boolean type2 = t[7] == 1;
                boolean type3 = t[10] == 1;
                // Each alarm is three per-byte values (hour, minute, open flag) starting at bytes
                // 2, 5 and 8, rebuilt as hour*60+minute, so 7 and 30 become 450.
                AlarmSetting setting1 = new AlarmSetting(t[2] * 60 + t[3], type1);
                AlarmSetting setting2 = new AlarmSetting(t[5] * 60 + t[6], type2);
                AlarmSetting setting3 = new AlarmSetting(t[8] * 60 + t[9], type3);
                alarmSettings.add(setting1);
                alarmSettings.add(setting2);
                alarmSettings.add(setting3);
                alarmData.setAlarmSettingList(alarmSettings);
            } else {
                alarmData.setStatus(EAalarmStatus.UNKONW);
                a(new DispatchRunnable(this, 19, alarmData));
                alarmData = null;
            }
        }
        if (alarmData == null) {
            return;
        }
        a(new PayloadDispatchRunnable(this, 22, alarmData));
    }
}

/*
 * Builds breath-break reminder settings and read requests as 20-byte packets and decodes the
 * device's replies. The a override sends settings in settingMode 1, and u sends a bare read
 * request in readMode 2. The packet override stores the listener before calling handler. handler
 * turns a full reply into BreathBreakRemindData dispatched with code 27, or posts empty data with
 * code 1 when the reply is short.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hBreathBreakRemainListener;
import com.evmero.protocol.model.datas.BreathBreakRemindData;
import com.evmero.protocol.model.enums.ESBBRStatus;
import com.evmero.protocol.model.settings.BreathBreakRemindSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import ble.BleDevice;
import callback.ResponseCallback;
import account.request.DispatchRunnable;

public final class BreathBreakRemindCommand extends com.evmero.protocol.a_2 {
   public ISpo2hBreathBreakRemainListener breathListener;
   public final byte readMode = (byte)2;
   public final byte settingMode = (byte)1;

   @Override
   public final void a(BleDevice device, String mac, ResponseCallback callback, BreathBreakRemindSetting setting) {
      super.a(device, mac, callback, setting);
      super.send(buildBreathPacket(setting, this.settingMode), device, mac, callback);
   }

   @Override
   public final void u(BleDevice device, String mac, ResponseCallback callback) {
      super.u(device, mac, callback);
      super.send(buildBreathPacket(null, this.readMode), device, mac, callback);
   }

   @Override
   public final void a(byte[] packet, IListener listener) {
      this.breathListener = (ISpo2hBreathBreakRemainListener) listener;
      handler(packet);
   }

   public final byte[] buildBreathPacket(BreathBreakRemindSetting breathSetting, byte mode) {
      byte[] data = new byte[20];
      data[0] = -122;
      data[1] = mode;
      // A read request carries only the header and mode; a null setting in setting mode likewise
      // sends just those two bytes.
      if (mode == this.readMode) {
         return data;
      } else if (breathSetting == null) {
         return data;
      } else {
         data[2] = VpBleByteUtil.loUint16((short) breathSetting.getStartHour());
         data[3] = VpBleByteUtil.loUint16((short) breathSetting.getStartMinute());
         data[4] = VpBleByteUtil.loUint16((short) breathSetting.getEndHour());
         data[5] = VpBleByteUtil.loUint16((short) breathSetting.getEndMinute());
         // Byte 6 is fixed at 0xFF in every settings packet, and the remaining fields continue
         // from byte 7.
         data[6] = -1/** 0xff */;
         data[7] = VpBleByteUtil.loUint16((short) breathSetting.getRemindTime());
         data[8] = VpBleByteUtil.loUint16((short) breathSetting.getMinOxygen());
         data[9] = VpBleByteUtil.loUint16((short) breathSetting.getRemindTimeDefault());
         data[10] = VpBleByteUtil.loUint16((short) breathSetting.getOpenStatus());
         return data;
      }
   }

   @Override
   public final void handler(byte[] packet) {
      BreathBreakRemindData breathData = new BreathBreakRemindData();
      // Replies under 20 bytes are not parsed; a NotifyTask with the empty data and code 1 is
      // queued instead.
      if(packet.length < 20) {
         this.a(new NotifyTask(this, breathData, 1));
         return;
      }
      byte second = packet[1];
      byte third = packet[2];
      // Byte 2 names the operation (1 setting, 2 read) and byte 1 the outcome (1 success, 0
      // failure). For example, byte 1 = 0 with byte 2 = 2 gives READ_FAIL, and any other pair
      // gives UNKONW.
      ESBBRStatus status = third == 1 && second == 1 ? ESBBRStatus.SETTING_SUCCESS : (third == 1 && second == 0 ? ESBBRStatus.SETTING_FAIL : (third == 2 && second == 1 ? ESBBRStatus.READ_SUCCESS : (third == 2 && second == 0 ? ESBBRStatus.READ_FAIL : ESBBRStatus.UNKONW)));
      breathData.setESBBRStatus(status);
      int[] ints = VpBleByteUtil.byte2HexToIntArr(packet);
      // Fields are read from bytes 3 to 11 whatever the status is.
      breathData.setStartHour(ints[3]);
      breathData.setStartMinute(ints[4]);
      breathData.setEndHour(ints[5]);
      breathData.setEndMinute(ints[6]);
      breathData.setRemindTimeDefault(ints[7]);
      breathData.setRemindTime(ints[8]);
      breathData.setMinOxygen(ints[9]);
      breathData.setRemindTimeDefault(ints[10]);
      breathData.setOpenStatus(ints[11]);
      this.a(new DispatchRunnable(this, 27, breathData));
   }
}

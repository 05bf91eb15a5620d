/*
 * Builds and parses fixed 20-byte alarm packets and sends them through the inherited send. The
 * single-alarm overrides encode one Alarm2Setting with buildAlarmPacket, using action 0 in a and
 * opCode 1 in b. The list override first switches off one-time alarms judged expired. It then
 * packs every alarm into 10-byte records and computes a CRC16 over them, but sends only that CRC.
 * It keeps the CRC in lastCrc and the listener in alarmDataListener. parseAlarm works the other
 * way, turning a received packet into an Alarm2Setting tagged with the device mac.
 */
package app.device5;

import android.text.TextUtils;

import ble.BleDevice;
import callback.ResponseCallback;
import app.utils.DateFormats;
import app.device.AppHelpers;
import app.text.TextLogHelper;

import com.evmero.protocol.listener.data.IAlarm2DataReadListener;
import com.evmero.protocol.listener.data.OnDeviceAlarm2ChangedListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.util.Alarm2Util;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;

public final class AlarmSyncCommand extends com.evmero.protocol.a_2 {
   public final ArrayList settings;

   @Override
   public final void a(BleDevice device, String mac, ResponseCallback callback, Alarm2Setting setting) {
      super.a(device, mac, callback, setting);
      // Action byte 0 goes into byte 1 of the packet; b below differs only in passing opCode.
      super.send(buildAlarmPacket(setting, (byte)0), device, mac, callback);
   }
   @Override
   public final void b(BleDevice device, String mac, ResponseCallback callback, Alarm2Setting setting) {
      super.b(device, mac, callback, setting);
      super.send(buildAlarmPacket(setting, this.opCode), device, mac, callback);
   }

   @Override
   public final void a(BleDevice device, String mac, ResponseCallback callback, List<Alarm2Setting> alarmList, IAlarm2DataReadListener listener) {
      super.a(device, mac, callback, alarmList, listener);
      this.alarmDataListener = listener;
      // Only bytes 0, 1, 18 and 19 are set; the alarm records never go into this packet, just
      // their checksum.
      byte[] packet = new byte[20];
      packet[0] = -71;
      packet[1] = 2;
      byte[] crcBytes = new byte[2];
      // A null or empty list skips the loop, so crcBytes stays two zero bytes, and those are what
      // is sent and stored.
      if (alarmList != null && !alarmList.isEmpty()) {
         byte[] items = new byte[alarmList.size() * 10];

         for(int i = 0; i < alarmList.size(); i++) {
            Alarm2Setting setting = alarmList.get(i);
            // Only non-repeating alarms (repeat status 0) can expire; the placeholder date
            // 0000-00-00 is never treated as expired.
            if (setting.getRepeatIntStatus() == 0) {
               String unRepeatDate = setting.getUnRepeatDate();
               int alarmHour = setting.getAlarmHour();
               int alarmMinute = setting.getAlarmMinute();
               boolean expired = false;
               if (!unRepeatDate.equals("0000-00-00")) {
                  int compare = DateFormats.compareDates(unRepeatDate, DateFormats.getDateString(0));

                  // This branch depends on compareDates against DateFormats.getDateString(0): a
                  // positive result marks the alarm expired outright, a negative one leaves it
                  // alone.
                  if(compare >= 0) {
                     if(compare == 0) {
                        // On an equal date the alarm counts as expired when its minute of day is
                        // not later than the system's. For example, 07:30 (450) against 08:00
                        // (480) is expired, and an alarm at exactly 08:00 is expired too.
                        expired = alarmHour * 60 + alarmMinute > TimeData.getSysHour() * 60 + TimeData.getSysMiute() ? false : true;
                     } else {
                        expired = true;
                     }
                  }
               }

               // one-time alarms that are already due are switched off
               if (expired) {
                  // The setting is changed before its record is encoded below, so the checksummed
                  // record carries open = 0. A CallbackRunnable2 with code 2 is handed to the
                  // inherited a.
                  setting.setOpen(false);
                  this.a(new CallbackRunnable2(this, setting, 2));
               }
            }

            // Record layout is id, hour, minute, open flag, repeat status and scene, then year low
            // byte, year high byte, month and day. The last four stay zero for repeating alarms or
            // the placeholder date.
            byte[] item = new byte[10];
            item[0] = VpBleByteUtil.loUint16((short) setting.getAlarmId());
            item[1] = VpBleByteUtil.loUint16((short) setting.getAlarmHour());
            item[2] = VpBleByteUtil.loUint16((short) setting.getAlarmMinute());
            item[3] = (byte) (setting.isOpen ? 1 : 0);
            item[4] = VpBleByteUtil.loUint16((short) setting.getRepeatIntStatus());
            item[5] = VpBleByteUtil.loUint16((short) setting.getScene());
            String date = setting.getUnRepeatDate();
            if (setting.getRepeatIntStatus() == 0 && !date.equals("0000-00-00")) {
               TimeData timeData = DateFormats.parseDate(date);
               int year = timeData.getYear();
               int month = timeData.getMonth();
               int day = timeData.getDay();
               short sYear = (short) year;
               item[6] = VpBleByteUtil.loUint16(sYear);
               // Year 2024 (0x07E8) gives item[6] = 0xE8 and item[7] = 0x07.
               item[7] = VpBleByteUtil.hiUint16(sYear);
               item[8] = VpBleByteUtil.loUint16((short)month);
               item[9] = VpBleByteUtil.loUint16((short)day);
            }

            // Record i lands at offset i*10, so a list of 3 fills 30 bytes in list order, and that
            // order fixes the CRC.
            System.arraycopy(item, 0, items, i * 10, 10);
         }

         short crc = (short)Alarm2Util.getAlarmCrc16(items);
         // The CRC is stored low byte first and copied into bytes 18 and 19 of the packet.
         crcBytes[0] = VpBleByteUtil.loUint16(crc);
         crcBytes[1] = VpBleByteUtil.hiUint16(crc);
      }

      this.lastCrc = crcBytes;
      System.arraycopy(crcBytes, 0, packet, 18, 2);
      super.send(packet, device, mac, callback);
   }

   public final byte opCode = (byte)1;
   public OnDeviceAlarm2ChangedListener alarmChangedListener;
   public IAlarm2DataReadListener alarmDataListener;
   /**
    * Two CRC bytes from the latest list call, low byte first.
    */
   public byte[] lastCrc;

   public AlarmSyncCommand() {
      this.settings = new ArrayList();
   }

   /**
    * Byte 1 is the action, and bytes 2 to 7 hold id, hour, minute, open flag, repeat status and
    * scene. Bytes 8 to 11 hold the one-time date as year low, year high, month and day; all other
    * bytes stay zero.
    */
   public static byte[] buildAlarmPacket(Alarm2Setting alarm2Setting, byte action) {
      byte[] data = new byte[20];
      data[0] = -71;
      if (alarm2Setting == null) {
         // A null setting yields a packet holding only the header and 0xFF in byte 1.
         data[1] = -1;
         return data;
      } else {
         int alarmId = alarm2Setting.getAlarmId();
         boolean open = alarm2Setting.isOpen();
         int alarmHour = alarm2Setting.getAlarmHour();
         int alarmMinute = alarm2Setting.getAlarmMinute();
         int repeatStatus = alarm2Setting.getRepeatIntStatus();
         int scene = alarm2Setting.getScene();
         String unRepeatDate = alarm2Setting.getUnRepeatDate();
         data[1] = action;
         data[2] = VpBleByteUtil.loUint16((short) alarmId);
         data[3] = VpBleByteUtil.loUint16((short) alarmHour);
         data[4] = VpBleByteUtil.loUint16((short) alarmMinute);
         data[5] = (byte) (open ? 1 : 0);
         data[6] = VpBleByteUtil.loUint16((short) repeatStatus);
         data[7] = VpBleByteUtil.loUint16((short) scene);
         if (alarm2Setting.getRepeatIntStatus() == 0 && !TextUtils.equals("0000-00-00", unRepeatDate)) {
            byte[] dateBytes = new byte[4];
            TimeData timeData = DateFormats.parseDate(unRepeatDate);
            int year = timeData.getYear();
            int month = timeData.getMonth();
            int day = timeData.getDay();
            // The year becomes hex with one leading zero and is split into two-character halves,
            // so it needs a four-character string, meaning a year from 256 to 4095. For example,
            // 2024 gives "07e8", high byte 0x07 and low byte 0xE8, stored low byte first as in the
            // list encoding.
            String hex = "0" + Integer.toHexString(year);
            byte[] highByte = VpBleByteUtil.HexStringToBinary(hex.substring(0, 2));
            byte[] lowByte = VpBleByteUtil.HexStringToBinary(hex.substring(2, 4));
            dateBytes[1] = highByte[0];
            dateBytes[0] = lowByte[0];
            dateBytes[2] = VpBleByteUtil.loUint16((short) month);
            dateBytes[3] = VpBleByteUtil.loUint16((short) day);
            System.arraycopy(dateBytes, 0, data, 8, 4);
         }

         return data;

      }
   }

   /**
    * Fields are read from fixed offsets 5 to 14 of the received packet, which are not the offsets
    * used by the packets built above.
    */
   public static Alarm2Setting parseAlarm(String mac, byte[] packet) {
      int[] parts = VpBleByteUtil.byte2HexToIntArr(packet);
      int alarmId = parts[5];
      int alarmHour = parts[6];
      int alarmMinute = parts[7];
      boolean enabled = false;
      if(parts[8] == 1){enabled = true;}
      int repeatStatus = parts[9];
      String binary = "0000000";
      // Repeat status becomes a seven-character binary string: 5 gives "101", padded to "0000101".
      // Any value above 127 leaves "0000000".
      if(repeatStatus <= 127) {
         binary = Integer.toBinaryString(repeatStatus);
         binary = TextLogHelper.concat("0000000", binary).substring(binary.length());
      }
      int scene = parts[10];
      String[] hexA = VpBleByteUtil.byte2HexToStrArr(packet);
      int numbase = 16;
      // The year comes from the hex strings of bytes 12 and 11, parsed with radix 16.
      int year = AppHelpers.appendAndParseInt((new StringBuilder()).append(hexA[12]), hexA[11], numbase);
      String yearText = TextLogHelper.concat("", year, "");
      int month = parts[13];
      String monthText = TextLogHelper.concat("", month, "");
      int day = parts[14];
      String dayText = TextLogHelper.concat("", day, "");
      // A year over 9999 does not fit four digits and is replaced by the system year.
      if (year > 9999) {
         yearText = "" + TimeData.getSysYear();
      }
      // The date is assembled as yyyy-MM-dd: year 5 becomes "0005", month 3 "03" and day 9 "09".
      String date = (year < 1000 ? TextLogHelper.concat("0000", yearText).substring(yearText.length()) : yearText) + "-"
         + (month < 10 ? TextLogHelper.concat("0", month, "") : monthText) + "-"
         + (day < 10 ? TextLogHelper.concat("0", day, "") : dayText);

      Alarm2Setting setting = new Alarm2Setting(alarmHour, alarmMinute, binary, scene, date, enabled);
      setting.setBluetoothAddress(mac);
      setting.setAlarmId(alarmId);
      String maFlag = "";
      // The flag is the mac, a hyphen and the alarm id, tying the setting to one alarm on one
      // device.
      maFlag = maFlag + mac + '-' + alarmId;
      setting.setMAFlag(maFlag);
      return setting;
   }
}

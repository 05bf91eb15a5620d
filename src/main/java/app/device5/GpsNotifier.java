/*
 * Sends GPS position, chanting, Kaaba and GPS-report commands to the device and decodes the
 * matching replies into data objects for per-kind listeners. Every outgoing frame is 20 bytes with
 * the same first byte and a kind byte from the constructor in byte 1. Its fields are packed by
 * longToFourBytes and shortToTwoBytes, and unwritten bytes stay zero. Each send first calls the
 * superclass counterpart with the same arguments. Replies enter through a(bytes, listener), which
 * branches on byte 1, remembers the listener when its type fits the kind, and queues a dispatch
 * task only once a listener of that kind is stored.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAppReportGpsDataListener;
import com.evmero.protocol.listener.data.IChantingDataListener;
import com.evmero.protocol.listener.data.IGpsLatLonDataListener;
import com.evmero.protocol.listener.data.IKaaBaDataListener;
import com.evmero.protocol.listener.data.IReportGpsDataListener;
import com.evmero.protocol.model.datas.ChantingData;
import com.evmero.protocol.model.datas.GpsLatlonData;
import com.evmero.protocol.model.datas.KaaBaData;
import com.evmero.protocol.model.datas.ReportGpsData;
import com.evmero.protocol.model.datas.ReportGpsLatLongData;
import com.evmero.protocol.model.enums.EAllSetStatus;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import ble.BleDevice;
import callback.ResponseCallback;
import app.device.AppHelpers;

public final class GpsNotifier extends com.evmero.protocol.a_2 {
   /**
    * Kind codes 1 to 5 are shared by outgoing frames and by the byte-1 switch in the reply
    * handler, so changing one changes both directions.
    */
   public final byte gpsLatLongType;
   public final byte chantingType;
   public final byte kaabaType;
   public final byte reportGpsType;
   public final byte appReportGpsType;
   /**
    * Listeners persist across replies. Each is replaced only when a reply arrives together with a
    * listener of its own type, so an earlier listener keeps receiving later replies of that kind.
    */
   public IGpsLatLonDataListener gpsLatLonListener;
   public IChantingDataListener chantingListener;
   public IKaaBaDataListener kaabaListener;
   public IReportGpsDataListener reportGpsListener;
   public IAppReportGpsDataListener appReportGpsListener;

   public GpsNotifier() {
      gpsLatLongType = 1;
      chantingType = 2;
      kaabaType = 3;
      reportGpsType = 4;
      appReportGpsType = 5;
   }

   @Override
   public final void a(BleDevice device, String address, ResponseCallback callback, ChantingSetting setting) {
      super.a(device, address, callback, setting);
      byte[] command = new byte[20];
      command[0] = -113;
      command[1] = chantingType;
      command[2] = 0;
      // The timestamp fills bytes 3 to 6, lowest byte first, and byte 2 is set to 0 explicitly.
      byte[] timestampBytes = longToFourBytes(setting.getTimestamp());
      command[3] = timestampBytes[0];
      command[4] = timestampBytes[1];
      command[5] = timestampBytes[2];
      command[6] = timestampBytes[3];
      super.send(command, device, address, callback);
   }

   // Coordinates are sent as fixed-point values scaled by 100000.
   @Override
   public final void a(BleDevice device, String address, ResponseCallback callback, GpsLatLongSetting setting) {
      super.a(device, address, callback, setting);
      byte[] command = new byte[20];
      command[0] = -113;
      command[1] = gpsLatLongType;
      // Layout is longitude 2-5, latitude 6-9, time zone 10-11, timestamp 12-15 and altitude
      // 16-17. The cast truncates toward zero, so 113.5 degrees becomes 11350000 (0x00AD2FF0) and
      // is sent as F0 2F AD 00; a negative coordinate is written as the low four bytes of its
      // two's complement.
      byte[] valueBytes = longToFourBytes((int)(setting.getLonv() * (double)100000.0F));
      command[2] = valueBytes[0];
      command[3] = valueBytes[1];
      command[4] = valueBytes[2];
      command[5] = valueBytes[3];
      valueBytes = longToFourBytes((int)(setting.getLatv() * (double)100000.0F));
      command[6] = valueBytes[0];
      command[7] = valueBytes[1];
      command[8] = valueBytes[2];
      command[9] = valueBytes[3];
      valueBytes = shortToTwoBytes(setting.getTimeZone());
      command[10] = valueBytes[0];
      command[11] = valueBytes[1];
      valueBytes = longToFourBytes(setting.getTimestamp());
      command[12] = valueBytes[0];
      command[13] = valueBytes[1];
      command[14] = valueBytes[2];
      command[15] = valueBytes[3];
      valueBytes = shortToTwoBytes(setting.getAltitude());
      command[16] = valueBytes[0];
      command[17] = valueBytes[1];
      super.send(command, device, address, callback);
   }

   @Override
   public final void a(BleDevice device, String address, ResponseCallback callback, GpsLatLongSettingFromApp setting) {
      super.a(device, address, callback, setting);
      byte[] command = new byte[20];
      command[0] = -113;
      command[1] = appReportGpsType;
      byte requestFlag;
      // Byte 2 is 1 when a report is requested and 2 otherwise, never 0, and byte 3 holds the GPS
      // state value.
      if (setting.isReqeustRepo()) {
         requestFlag = 1;
      } else {
         requestFlag = 2;
      }

      command[2] = requestFlag;
      command[3] = setting.getGpsState().getValue();
      // Uses the same scaling as the position command but shifted two bytes: longitude 4-7,
      // latitude 8-11, time zone 12-13 and timestamp 14-17, with no altitude.
      byte[] valueBytes = longToFourBytes((int)(setting.getLonv() * (double)100000.0F));
      command[4] = valueBytes[0];
      command[5] = valueBytes[1];
      command[6] = valueBytes[2];
      command[7] = valueBytes[3];
      valueBytes = longToFourBytes((int)(setting.getLatv() * (double)100000.0F));
      command[8] = valueBytes[0];
      command[9] = valueBytes[1];
      command[10] = valueBytes[2];
      command[11] = valueBytes[3];
      valueBytes = shortToTwoBytes(setting.getTimeZone());
      command[12] = valueBytes[0];
      command[13] = valueBytes[1];
      valueBytes = longToFourBytes(setting.getTimestamp());
      command[14] = valueBytes[0];
      command[15] = valueBytes[1];
      command[16] = valueBytes[2];
      command[17] = valueBytes[3];
      super.send(command, device, address, callback);
   }

   @Override
   public final void a(BleDevice device, String address, ResponseCallback callback, KaabaSetting setting) {
      super.a(device, address, callback, setting);
      byte[] command = new byte[20];
      command[0] = -113;
      command[1] = kaabaType;
      // The Kaaba frame holds longitude 2-5, latitude 6-9 and altitude 10-11, with no time zone or
      // timestamp.
      byte[] valueBytes = longToFourBytes((int)(setting.getLon() * (double)100000.0F));
      command[2] = valueBytes[0];
      command[3] = valueBytes[1];
      command[4] = valueBytes[2];
      command[5] = valueBytes[3];
      valueBytes = longToFourBytes((int)(setting.getLat() * (double)100000.0F));
      command[6] = valueBytes[0];
      command[7] = valueBytes[1];
      command[8] = valueBytes[2];
      command[9] = valueBytes[3];
      valueBytes = shortToTwoBytes(setting.getAltitude());
      command[10] = valueBytes[0];
      command[11] = valueBytes[1];
      super.send(command, device, address, callback);
   }

   @Override
   public final void a(BleDevice device, String address, ResponseCallback callback, boolean enable) {
      super.a(device, address, callback, enable);
      byte[] command = new byte[20];
      command[0] = -113;
      command[1] = reportGpsType;
      // Enable is coded 1 and disable 2, so this method never sends 0 in byte 2.
      if (enable) {
         command[2] = 1;
      } else {
         command[2] = 2;
      }

      super.send(command, device, address, callback);
   }

   @Override
   public final void a(byte[] bytes, IListener listener) {
      super.a(bytes, listener);
      // This check runs after the superclass call, so null or one-byte frames still reach the
      // superclass; only the kind byte is needed to branch.
      if (bytes == null || bytes.length < 2) {
         return;
      }
      byte type = bytes[1];
      Runnable task;
      if (type == gpsLatLongType) {
         if (listener instanceof IGpsLatLonDataListener) {
            this.gpsLatLonListener = (IGpsLatLonDataListener)listener;
         }

         GpsLatlonData gpsData = new GpsLatlonData();
         EAllSetStatus gpsStatus;
         // A two-byte frame has no status byte and falls through to UNKONW; 1 maps to success and
         // 2 to failure.
         type = bytes.length > 2 ? bytes[2] : 0;
         if (type == 1) {
            gpsStatus = EAllSetStatus.SETTING_SUCCESS;
         } else if (type == 2) {
            gpsStatus = EAllSetStatus.SETTING_FAIL;
         } else {
            gpsStatus = EAllSetStatus.UNKONW;
         }

         gpsData.setAllSetStatus(gpsStatus);
         if (this.gpsLatLonListener != null) {
            task = new CallbackRunnable(this, 4, gpsData);
         } else {
            return;
         }
      } else if (bytes[1] == chantingType) {
         if (listener instanceof IChantingDataListener) {
            this.chantingListener = (IChantingDataListener)listener;
         }

         // Parsing reads up to byte 18, so at least 19 bytes are required, and shorter chanting
         // frames are dropped without dispatch.
         if (bytes.length < 19) {
            return;
         }

         int[] intValues = VpBleByteUtil.byte2HexToIntArr(bytes);
         String[] hexValues = VpBleByteUtil.byte2HexToStrArr(bytes);
         int valueAt2 = intValues[2];
         int valueAt3 = intValues[3];
         int valueAt4 = intValues[4];
         // Three four-byte fields sit at bytes 5-8, 9-12 and 13-16, lowest byte first. The
         // constructor receives byte 2, byte 3, field 9, field 13, byte 4, field 5 and then the
         // bytes 17-18 value, so argument order must match ChantingData's parameter order.
         long longAt5 = (long)fourBytesToInt(intValues[5], intValues[6], intValues[7], intValues[8]);
         long longAt9 = (long)fourBytesToInt(intValues[9], intValues[10], intValues[11], intValues[12]);
         long longAt13 = (long)fourBytesToInt(intValues[13], intValues[14], intValues[15], intValues[16]);
         // The StringBuilder starts with the hex of byte 18, and byte 17's hex is passed after it
         // with radix 16, so byte 18 supplies the leading digits.
         int valueAt17 = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[18]), hexValues[17], 16);
         ChantingData chantingData = new ChantingData(valueAt2, valueAt3, longAt9, longAt13, valueAt4, longAt5, valueAt17);
         if (this.chantingListener == null) {
            return;
         }

         task = new ListenerDispatchTask(this, 5, chantingData);
      } else if (bytes[1] == kaabaType) {
         if (listener instanceof IKaaBaDataListener) {
            this.kaabaListener = (IKaaBaDataListener)listener;
         }

         KaaBaData kaabaData = new KaaBaData();
         EAllSetStatus kaabaStatus;
         // A status needs at least four bytes even though only byte 2 is read, so a three-byte
         // frame reports UNKONW. Otherwise 0 means unsupported, 1 success and 2 failure.
         if (bytes.length > 3) {
            type = bytes[2];
            if (type == 0) {
               kaabaStatus = EAllSetStatus.UNSUPPORT;
            } else if (type == 1) {
               kaabaStatus = EAllSetStatus.SETTING_SUCCESS;
            } else if (type == 2) {
               kaabaStatus = EAllSetStatus.SETTING_FAIL;
            } else {
               kaabaStatus = EAllSetStatus.UNKONW;
            }
         } else {
            kaabaStatus = EAllSetStatus.UNKONW;
         }

         kaabaData.seteAllSetStatus(kaabaStatus);
         if (this.kaabaListener != null) {
            task = new androidx.lifecycle.ValueDispatchRunnable(this, 29, kaabaData);
         } else {
            return;
         }
      } else if (bytes[1] == reportGpsType) {
         if (listener instanceof IReportGpsDataListener) {
            this.reportGpsListener = (IReportGpsDataListener)listener;
         }

         // Unlike the other kinds, this branch dispatches by itself and returns. It drops, without
         // notice, frames shorter than 13 bytes and frames that arrive before any report listener
         // is stored.
         if (this.reportGpsListener != null && bytes.length >= 13) {
            boolean reporting;
            if (bytes[2] == 1) {
               reporting = true;
            } else {
               reporting = false;
            }

            // Coordinates are read back with fourBytesToInt and divided by 100000, so F0 2F AD 00
            // in bytes 3-6 gives 11350000 and then 113.5 degrees. Altitude comes from bytes 11 and
            // 12.
            int lonValue = fourBytesToInt(bytes[3], bytes[4], bytes[5], bytes[6]);
            int latValue = fourBytesToInt(bytes[7], bytes[8], bytes[9], bytes[10]);
            int altitude = VpBleByteUtil.twoByteToUnsignedInt(bytes[12], bytes[11]);
            ReportGpsLatLongData reportData = new ReportGpsLatLongData(reporting, (double)lonValue / (double)100000.0F, (double)latValue / (double)100000.0F, altitude);
            androidx.room.PayloadDispatchRunnable reportTask = new androidx.room.PayloadDispatchRunnable(this, 28, reportData);
            this.a(reportTask);
            reportData.toString();
         }
         return;
      } else if (bytes[1] == appReportGpsType) {
         if (listener instanceof IAppReportGpsDataListener) {
            this.appReportGpsListener = (IAppReportGpsDataListener)listener;
         }

         if (bytes.length < 3) {
            return;
         }

         boolean requested;
         // Only byte 2 equal to 1 counts as a request; any other value, including 2, gives false.
         if (bytes[2] == 1) {
            requested = true;
         } else {
            requested = false;
         }

         ReportGpsData appReportData = new ReportGpsData(requested);
         if (this.appReportGpsListener == null) {
            return;
         }

         task = new NotifyTask(this, appReportData, 0);
      } else {
         return;
      }

      // This line is reached only from the position, chanting, Kaaba and app-report branches,
      // after their listener check has passed.
      this.a(task);
   }

   // Little-endian: first argument is the lowest byte.
   public static int fourBytesToInt(int byte0, int byte1, int byte2, int byte3) {
      // Each mask keeps exactly one byte, which also strips the sign extension of negative byte
      // arguments. For example, 0xF0, 0x2F, 0xAD, 0x00 give 0x00AD2FF0 = 11350000, and a top byte
      // of 0xFF gives a negative int.
      return byte0 & 0xff | byte1 << 8 & 0xff00 | byte2 << 16 & 0xff0000 | byte3 << 24 & ~0xffffff;
   }

   /**
    * Keeps the low 32 bits, least significant byte first; larger values wrap, so a timestamp above
    * 32 bits loses its high part.
    */
   public static byte[] longToFourBytes(long value) {
      return new byte[]{(byte) (int) (value & 0xffL), (byte) (int) (value >> 8 & 0xffL), (byte) (int) (value >> 16 & 0xffL),
              (byte) (int) (value >> 24 & 0xffL)};
   }

   /**
    * Returns two bytes from the loUint16 and hiUint16 helpers, in that order.
    */
   public static byte[] shortToTwoBytes(short value) {
      return new byte[]{VpBleByteUtil.loUint16(value), VpBleByteUtil.hiUint16(value)};
   }
}

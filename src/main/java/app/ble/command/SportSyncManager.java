/*
 * Decodes the sport-related replies from the device, reports them to UteBleConnection, and pushes
 * the sport mode list to the device. onDataReceived branches on packet length, data[1] and
 * data[2]: short replies carry range and pairing results, 72 replies read and write the sport mode
 * list, and the rest drive history sync. History sync starts with a 250 count packet that sets
 * sportTimes. Each record then follows as a serial 0 header, a serial 1 summary, data chunks
 * appended to mSportsData while syncing is true, and a three-byte 253 end packet that saves the
 * record and decrements sportTimes. Each handled step cancels the pending BleStateManager command,
 * and most steps start a new one to await the next packet.
 */
package app.ble.command;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ble.state.BleCommandWriter;
import app.ble6.BleStateManager;
import app.ble4.UteBleConnection;
import com.google.gson.Gson;
import com.transsion.devices.evrevan.WatchDataHelper;
import app.ble3.BleConnectionState;
import app.format.WatchDialLayoutListener;
import model.ListItem;
import health.data.ReportData;
import health.data.ValueHolder;
import parser.ByteUtil;
import realtime.RealTimeSportData;
import app.util.ExecutorProvider;
import app.text.TextLogHelper;
import time.DateUtils;
import app.utils.AppUtils;

public final class SportSyncManager {
   /**
    * Created on the first getInstance call; the sync state in the fields below stays on this
    * object between packets.
    */
   public static SportSyncManager instance;
   /**
    * Heart-rate bytes of the current record; each data chunk grows it, and every serial 0 header
    * resets it.
    */
   public byte[] mSportsData;
   /**
    * True from a serial 0 header until the 253 end packet; while true, short packets skip the
    * range and pairing switch and unknown serial numbers count as data chunks.
    */
   public boolean syncing;
   /**
    * Records still expected; set from the count packet and decremented at each end packet, so 0
    * means every announced record has arrived.
    */
   public int sportTimes;
   /**
    * Record being built: id holds the sport type, title and description the start and end times,
    * rows the duration in seconds, scaleX the distance, scaleY the calories, columns data[17], and
    * values the heart rates.
    */
   public ReportData sportsDataInfo;
   /**
    * Saved records of one sync; replaced at each count packet and delivered through onItemsLoaded.
    */
   public ArrayList sportsDataList;
   /**
    * Mode entries gathered from 72/170 section packets until the finishing packet delivers them.
    */
   public ArrayList mSportsModeInfoList;
   // Sends the sport mode list to the device section by section.
   public final Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public final void handleMessage(Message message) {
         super.handleMessage(message);
         if (message.what == 1) {
            // While the connection reports busy, the same message is posted again after 20 ms, so
            // the packet waits until it is free.
            if (BleConnectionState.getInstance().busy) {
               AppUtils.logInfo("设备忙，等20ms");
               SportSyncManager.this.handler.sendEmptyMessageDelayed(1, 20L);
            } else {
               BleCommandWriter writer = BleCommandWriter.getInstance();
               ArrayList modeList = writer.sportsModeList;
               int size = modeList.size();
               if (size > 0) {
                  int section = writer.section;
                  int packetLength = writer.packetLength;
                  int index = 2;
                  // For example, packetLength 20 gives onceCount (20 - 2) / 3 = 6; with 14 items
                  // that is sendCount 2 full sections and lastCount 2 left over.
                  int onceCount = (packetLength - 2) / 3;
                  int sendCount = size / onceCount;
                  int lastCount = size % onceCount;
                  StringBuilder builder = ExecutorProvider.buildString("sportsSize=", size, ",section=", section, ",onceCount=");
                  WatchDialLayoutListener.appendIntPair(builder, onceCount, ",sendCount=", sendCount, ",lastCount=");
                  TextLogHelper.appendAndTrace(builder, lastCount);
                  // Each handled message sends one packet and advances writer.section, so the next
                  // message sends the next section.
                  if (section < sendCount) {
                     // With onceCount 6 the packet is 21 bytes: the header -3 (0xFD), 72 and the
                     // section number, then six items.
                     int packetSize = onceCount * 3 + 3;
                     byte[] packet = new byte[packetSize];
                     packet[0] = -3;
                     packet[1] = 72;
                     packet[2] = (byte)(section & 255);
                     int sectionStart = onceCount * section;
                     int itemIndex = sectionStart;
                     while (itemIndex < (section + 1) * onceCount) {
                        int id = ((ListItem)modeList.get(itemIndex)).id;
                        int value = ((ListItem)modeList.get(itemIndex)).value;
                        ++itemIndex;
                        // Three bytes per item after the three header bytes.
                        int offset = 3 * (itemIndex - sectionStart);
                        packet[offset] = (byte)(id & 255);
                        packet[offset + 1] = 1;
                        packet[offset + 2] = (byte)(value & 255);
                     }

                     // With no remainder the list ends on a full section, so the next call goes
                     // straight to the checksum packet.
                     if (lastCount == 0) {
                        writer.isSendSportListFinish = true;
                     }

                     // Every byte from index 2 on, the section number included, is XORed into
                     // writer.sportCrc, which runs across all packets of the list.
                     for(; index < packetSize; ++index) {
                        writer.sportCrc ^= packet[index];
                     }

                     ++writer.section;
                     BleCommandWriter.write(packet);
                  } else {
                     // After the full sections, one call sends the remainder, if there is one, and
                     // sets the finish flag; the call after that sends -3, 72, -3 and the checksum
                     // low byte, then clears the flag.
                     AppUtils.logInfo("准备发尾数 isSendSportListFinish=" + writer.isSendSportListFinish + ",lastCount=" + lastCount);
                     if (writer.isSendSportListFinish) {
                        BleCommandWriter.write(new byte[]{-3, 72, -3, (byte)(writer.sportCrc & 255)});
                        writer.isSendSportListFinish = false;
                     } else if (lastCount != 0) {
                        int sectionStart = onceCount * section;
                        int itemIndex = sectionStart;
                        // In the example above, section 2 starts at item 12 and holds 2 items, so
                        // the packet is 9 bytes.
                        int packetSize = (size - itemIndex) * 3 + 3;
                        byte[] packet = new byte[packetSize];
                        packet[0] = -3;
                        packet[1] = 72;
                        packet[2] = (byte)(section & 255);
                        while (itemIndex < size) {
                           int id = ((ListItem)modeList.get(itemIndex)).id;
                           int value = ((ListItem)modeList.get(itemIndex)).value;
                           ++itemIndex;
                           int offset = 3 * (itemIndex - sectionStart);
                           packet[offset] = (byte)(id & 255);
                           packet[offset + 1] = 1;
                           packet[offset + 2] = (byte)(value & 255);
                        }

                        for(; index < packetSize; ++index) {
                           writer.sportCrc ^= packet[index];
                        }

                        writer.isSendSportListFinish = true;
                        ++writer.section;
                        BleCommandWriter.write(packet);
                     }
                  }
               }
            }
         }

      }
   };
   /**
    * The shared ByteUtil singleton, created by the constructor if it does not exist yet.
    */
   public final ByteUtil bleSession;

   public static SportSyncManager getInstance() {
      if (instance == null) {
         instance = new SportSyncManager();
      }

      return instance;
   }

   public SportSyncManager() {
      this.mSportsData = new byte[0];
      this.syncing = false;
      this.sportTimes = 0;
      this.sportsDataInfo = new ReportData();
      this.sportsDataList = new ArrayList<>();
      this.mSportsModeInfoList = new ArrayList<>();
      if (ByteUtil.instance == null) {
         ByteUtil.instance = new ByteUtil();
      }

      this.bleSession = ByteUtil.instance;
   }

   /**
    * Handles multi-sport target replies: for data[1] from 1 to 4, a data[2] of 253 or 255 is
    * reported as unsupported, and any other value only cancels the pending command.
    */
   public static void checkResponse(byte[] data) {
      BleStateManager.getInstance().cancelCommand();
      switch(data[1] & 255) {
      case 1:
         switch(data[2] & 255) {
         case 255:
         case 253:
            UteBleConnection.getInstance().unsupportedMultiSportTarget();
            return;
         default:
            return;
         }
      case 2:
         switch(data[2] & 255) {
         case 253:
         case 255:
            UteBleConnection.getInstance().unsupportedMultiSportTarget();
            return;
         default:
            return;
         }
      case 3:
         switch(data[2] & 255) {
         case 255:
         case 253:
            UteBleConnection.getInstance().unsupportedMultiSportTarget();
            return;
         default:
            return;
         }
      case 4:
         switch(data[2] & 255) {
         case 253:
         case 255:
            UteBleConnection.getInstance().unsupportedMultiSportTarget();
            return;
         default:
            return;
         }
      default:
      }
   }

   /**
    * dataString is parsed as hexadecimal text for the duration and used in logs; data drives every
    * branch.
    */
   public final void onDataReceived(String dataString, byte[] data) {
      // Outside a sync, 4- and 13-byte packets are short status replies; case 72 breaks out so
      // these packets reach the mode-list handling further down.
      if ((data.length == 4 || data.length == 13) && !this.syncing) {
         switch(data[1] & 255) {
         case 0:
            // Each range reply cancels the pending command only when its type matches (54, 53, 55,
            // 56 and 57 in case order), then reports range index 0 to 4 with the value in data[2].
            if (BleStateManager.getInstance().commandType == 54) {
               BleStateManager.getInstance().cancelCommand();
            }

            UteBleConnection.getInstance().onRangeChanged(0, data[2] & 255, true);
            return;
         case 17:
            if (BleStateManager.getInstance().commandType == 53) {
               BleStateManager.getInstance().cancelCommand();
            }

            UteBleConnection.getInstance().onRangeChanged(1, data[2] & 255, true);
            return;
         case 34:
            if (BleStateManager.getInstance().commandType == 55) {
               BleStateManager.getInstance().cancelCommand();
            }

            UteBleConnection.getInstance().onRangeChanged(2, data[2] & 255, true);
            return;
         case 51:
            if (BleStateManager.getInstance().commandType == 56) {
               BleStateManager.getInstance().cancelCommand();
            }

            UteBleConnection.getInstance().onRangeChanged(3, data[2] & 255, true);
            return;
         case 68:
            if (BleStateManager.getInstance().commandType == 57) {
               BleStateManager.getInstance().cancelCommand();
            }

            UteBleConnection.getInstance().onRangeChanged(4, data[2] & 255, true);
            return;
         case 72:
            break;
         case 170:
            if (BleStateManager.getInstance().commandType == 52) {
               BleStateManager.getInstance().cancelCommand();
            }

            byte state = data[2];
            // A data[2] of 0, 17 or 34 maps to pairing result 0, 1 or 2, reported with data[3];
            // any other value reports nothing.
            if (state == 17) {
               UteBleConnection.getInstance().onPairResult(1, data[3] & 255, true);
               return;
            }

            if (state == 0) {
               UteBleConnection.getInstance().onPairResult(0, data[3] & 255, true);
               return;
            }

            if (state == 34) {
               UteBleConnection.getInstance().onPairResult(2, data[3] & 255, true);
            }
            return;
         default:
            return;
         }
      }

      // A three-byte packet with data[1] of 253 ends one record.
      if (data.length == 3) {
         if ((data[1] & 255) != 253) {
            return;
         }

         --this.sportTimes;
         TextLogHelper.appendAndTrace(new StringBuilder("结束字段  sportTimes="), this.sportTimes);
         this.syncing = false;
         ReportData info = this.sportsDataInfo;
         int sportType = info.id;
         saveCheck: {
            // Sport types 1, 8, 9 and 21 need rows of at least 60 and scaleX of at least 100;
            // other types need rows of at least 60 and calories above 0. A record that fails is
            // logged and not saved, but still counts against sportTimes.
            if (sportType != 1 && sportType != 8 && sportType != 9 && sportType != 21) {
               if (info.rows < 60 || info.scaleY <= 0.0F) {
                  AppUtils.logInfo("时间<=60S或卡路里<=0，不保存");
                  break saveCheck;
               }
            } else if (info.rows < 60 || info.scaleX < 100.0F) {
               AppUtils.logInfo("距离少于100米，不保存");
               break saveCheck;
            }

            byte[] heartRates = this.mSportsData;
            ArrayList<ValueHolder> heartRateList = new ArrayList<>();
            // Each byte of mSportsData is one heart rate; only values strictly between 40 and 200
            // are kept, e.g. 35 and 210 are dropped.
            if (heartRates != null && heartRates.length > 0) {
               for(int index = 0; index < heartRates.length; ++index) {
                  int heartRate = heartRates[index] & 255;
                  String startTime = info.title;
                  int offsetSeconds = info.columns * 10 * index;
                  long time = DateUtils.toMillis(startTime) + offsetSeconds * 1000;
                  DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                  Date date = new Date();
                  date.setTime(time);
                  format.format(date);
                  ValueHolder holder = new ValueHolder(heartRate);
                  if (heartRate > 40 && heartRate < 200) {
                     heartRateList.add(holder);
                  }
               }
            }

            info.values = heartRateList;
            this.sportsDataList.add(info);
            AppUtils.logDebug("mSportsDataInfo =" + new Gson().toJson(info));
         }

         int times = this.sportTimes;
         // Below zero, as after an end packet with sportTimes already at 0, the command is
         // cancelled and nothing is delivered.
         if (times < 0) {
            BleStateManager.getInstance().cancelCommand();
            return;
         }

         if (times == 0) {
            AppUtils.logInfo("sportTimes=0,说明整个同步流程已完成 ");
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onItemsLoaded(this.sportsDataList);
            int heartRateLength = this.mSportsData.length;
            WatchDataHelper.getInstance();
            byte[] heartRateBytes = this.mSportsData;
            AppUtils.logInfo("heartRateByte.length =" + heartRateLength + ",time=" + WatchDataHelper.parseTime(heartRateBytes));
            return;
         }

         // Records remain, so control falls through to the end of the method, which starts command
         // 51 for the next record.
         UteBleConnection.getInstance().onIdle();
      } else {
         // Every packet except the 10-byte 250 count packet is handled in this block; the count
         // packet is handled after it.
         if (data.length != 10 || (data[1] & 255) != 250) {
            // A data[1] of 72 covers the sport mode list: 170 reads it section by section, 251
            // asks for the next outgoing section, and 253 returns the device's checksum of the
            // sent list.
            if ((data[1] & 255) == 72) {
               switch(data[2] & 255) {
               case 170:
                  BleStateManager.getInstance().cancelCommand();
                  if ((data[3] & 255) == 253) {
                     this.parseSportsModeInfo(true, data);
                     return;
                  }

                  // Not the last section, so command 58 waits for more.
                  BleStateManager.getInstance().startCommand(58);
                  this.parseSportsModeInfo(false, data);
                  return;
               case 251:
                  BleStateManager.getInstance().cancelCommand();
                  BleStateManager.getInstance().startCommand(59);
                  // Makes the handler write the next section of writer.sportsModeList.
                  this.handler.sendEmptyMessage(1);
                  return;
               case 253:
                  BleStateManager.getInstance().cancelCommand();
                  // Compared with the low byte of the XOR that the handler built while sending.
                  boolean crcMatches = (data[3] & 255) == (BleCommandWriter.getInstance().sportCrc & 255);
                  UteBleConnection.getInstance().onMuteChanged(crcMatches);
                  return;
               default:
                  return;
               }
            }

            // The serial number is big-endian in data[1..2]: 0 is the record header, 1 the
            // summary, and any other value is a data chunk while syncing.
            int serialNumber = data[2] & 255 | data[1] << 8 & 0xff00;
            if (serialNumber == 0) {
               BleStateManager.getInstance().cancelCommand();
               BleStateManager.getInstance().startCommand(51);
               UteBleConnection.getInstance().onIdle();
               // A header starts a new record, so earlier heart-rate bytes and record fields are
               // discarded.
               this.sportsDataInfo = new ReportData();
               this.mSportsData = new byte[0];
               this.syncing = true;
               int sportType = data[3] & 255;
               byte byte5 = data[5];
               byte byte4 = data[4];
               ByteUtil.decodeHeader(data);
               String startTime = ByteUtil.parseStartTime(data);
               String endTime = ByteUtil.parseEndTime(dataString, data);
               int duration = 0;
               // With this feature bit set, a 40-character dataString holds the duration in its
               // last six hex digits; otherwise the duration is end minus start in seconds, e.g. a
               // 25-minute session gives 1500.
               if (AppUtils.isFunctionSupportedSet5(262144)) {
                  if (dataString.length() == 40) {
                     duration = Integer.parseInt(dataString.substring(34, 40), 16);
                  }
               } else {
                  String start = ByteUtil.parseStartTime(data);
                  String end = ByteUtil.parseEndTime(dataString, data);
                  long startMillis = DateUtils.toMillis(start);
                  duration = (int)((DateUtils.toMillis(end) - startMillis) / 1000L);
               }

               ReportData info = this.sportsDataInfo;
               info.id = sportType;
               info.title = startTime;
               info.description = endTime;
               info.rows = duration;
               return;
            }

            if (serialNumber == 1) {
               BleStateManager.getInstance().cancelCommand();
               BleStateManager.getInstance().startCommand(51);
               UteBleConnection.getInstance().onIdle();
               // A 24-bit big-endian value taken from data[3..5].
               int colorIndex = data[3] << 16 & 0xff0000 | data[4] << 8 & 0xff00 | data[5] & 255;
               byte byte6 = data[6];
               byte byte7 = data[7];
               float calories = data[8] << 8 & 0xff00 | data[9] & 255;
               // The distance is data[10] + data[11] / 100, times 1000, e.g. 2 and 35 give 2350.0;
               // calories come big-endian from data[8..9].
               float distance = ((data[11] & 255) / 100.0F + (data[10] & 255)) * 1000.0F;
               byte byte12 = data[12];
               byte byte13 = data[13];
               byte byte14 = data[14];
               byte byte15 = data[15];
               byte byte16 = data[16];
               int interval = data[17] & 255;
               ReportData info = this.sportsDataInfo;
               info.colorIndex = colorIndex;
               info.scaleY = calories;
               info.scaleX = distance;
               this.sportsDataInfo.columns = interval;
               return;
            }

            boolean isSyncing = this.syncing;
            if (isSyncing) {
               BleStateManager.getInstance().cancelCommand();
               BleStateManager.getInstance().startCommand(51);
               UteBleConnection.getInstance().onIdle();
               AppUtils.logInfo("同步中间字段 serialNumber =" + serialNumber + ",," + dataString.substring(6));
               byte[] merged = this.mSportsData;
               if (data.length > 3) {
                  // Append the payload without its three header bytes.
                  byte[] combined = new byte[merged.length + data.length - 3];
                  System.arraycopy(merged, 0, combined, 0, merged.length);
                  System.arraycopy(data, 3, combined, merged.length, data.length - 3);
                  merged = combined;
               }

               this.mSportsData = merged;
               return;
            }

            // Outside a sync, a 14-byte packet is treated as real-time data, and a new
            // RealTimeSportData is passed to onResponse.
            if (!isSyncing && data.length == 14) {
               AppUtils.logInfo("实时数据 dataString =".concat(dataString));
               byte byte1 = data[1];
               byte byte2 = data[2];
               byte byte3 = data[3];
               byte byte4 = data[4];
               byte byte5 = data[5];
               byte byte6 = data[6];
               byte byte7 = data[7];
               byte byte8 = data[8];
               byte byte9 = data[9];
               byte byte10 = data[10];
               byte byte11 = data[11];
               byte byte13 = data[13];
               byte byte12 = data[12];
               RealTimeSportData realTimeData = new RealTimeSportData();
               UteBleConnection.getInstance().onResponse(realTimeData);
            }

            return;
         }

         // Count packet: the number of records is big-endian in data[8..9]; a count of zero
         // delivers an empty list at once.
         this.sportsDataList = new ArrayList<>();
         this.sportTimes = data[8] << 8 & 0xff00 | data[9] & 255;
         UteBleConnection.getInstance().onIdle();
         if (this.sportTimes <= 0) {
            AppUtils.logInfo("sportTimes=0,说明整个同步流程已完成 ");
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onItemsLoaded(this.sportsDataList);
            return;
         }
      }

      // Reached only after a count packet that announces records or an end packet with records
      // still pending; command 51 then awaits the next record's packets.
      BleStateManager.getInstance().cancelCommand();
      BleStateManager.getInstance().startCommand(51);
   }

   /**
    * Gathers mode entries from 72/170 packets. When finished, minSet and maxSet are read
    * big-endian from data[5..6] and data[7..8], and the list is delivered and then replaced.
    * Otherwise a data[3] of 0 starts a new list, and entries follow from index 4 in triplets of
    * id, a flag byte that is not stored, and value.
    */
   public final void parseSportsModeInfo(boolean finished, byte[] data) {
      if (finished) {
         int minSet = data[6] & 255 | data[5] << 8 & 0xff00;
         int low = data[8] & 255;
         int maxSet = data[7] << 8 & 0xff00 | low;
         AppUtils.logDebug("maxSet =" + maxSet + ",minSet =" + minSet);
         AppUtils.logDebug("mSportsModeInfoList =" + new Gson().toJson(this.mSportsModeInfoList));
         UteBleConnection.getInstance().onBatchResult(minSet, maxSet, this.mSportsModeInfoList, true);
         this.mSportsModeInfoList = new ArrayList<>();
      } else {
         if ((data[3] & 255) == 0) {
            this.mSportsModeInfoList = new ArrayList<>();
         }

         // For example, a 13-byte packet holds three triplets, at indexes 4, 7 and 10.
         for(int index = 4; index < data.length; index += 3) {
            int id = data[index] & 255;
            byte flag = data[index + 1];
            int value = data[index + 2] & 255;
            ListItem item = new ListItem(id, value);
            this.mSportsModeInfoList.add(item);
         }
      }
   }
}

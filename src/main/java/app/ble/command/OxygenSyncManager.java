/*
 * Turns blood-oxygen replies from the device into timestamped readings and forwards them to
 * UteBleConnection. onDataReceived acts only on key "34" and branches on data[1]: codes 0 and 17
 * carry one live reading, codes 3, 4 and 253 only report a state, and code 250 carries history
 * packets. History packets add their readings to oxygenList and fold their bytes into crc until an
 * end packet arrives, and that packet's checksum decides whether the collected list is delivered
 * or dropped.
 */
package app.ble.command;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ble6.BleStateManager;
import app.ble4.UteBleConnection;
import health.data.LabeledValue;
import app.text.MathTextHelper;
import time.DateUtils;
import app.utils.AppUtils;

public final class OxygenSyncManager {
   /**
    * Created on the first getInstance call; the history state in crc and oxygenList stays on this
    * one object between packets.
    */
   public static OxygenSyncManager instance;
   /**
    * Running XOR of the bytes from index 2 on of every history data packet; only its low byte is
    * compared, and it is set back to 0 at each end packet.
    */
   public int crc;
   /**
    * Readings collected from history packets until the end packet; after delivery a new list takes
    * its place, so later packets do not add to the list that was handed over.
    */
   public ArrayList oxygenList = new ArrayList<>();

   public static OxygenSyncManager getInstance() {
      if (instance == null) {
         instance = new OxygenSyncManager();
      }

      return instance;
   }

   public final void onDataReceived(String key, byte[] data) {
      if (key.equals("34")) {
         int value = 0;
         LabeledValue oxygen;
         // Masking with 255 turns the signed byte into 0..255, so the cases 250 and 253 can match.
         switch(data[1] & 255) {
         case 0:
            BleStateManager.getInstance().cancelCommand();
            // A two-byte reply carries no reading, so state 3 is reported without reading data[2]
            // or data[3].
            if (data.length == 2) {
               UteBleConnection.getInstance().onSwitched(3, true);
               return;
            }

            int reading = data[3] & 255;
            // The reading counts only when data[2] is 0; any other value leaves value at 0, which
            // is reported as state 3 below.
            if ((data[2] & 255) == 0) {
               value = reading;
            }

            // Nonzero readings are clamped into 70..100, e.g. 65 becomes 70 and 120 becomes 100.
            if (value > 0) {
               value = Math.max(Math.min(value, 100), 70);
            }

            if (value <= 0) {
               UteBleConnection.getInstance().onSwitched(3, true);
               return;
            }

            UteBleConnection.getInstance().onSwitched(4, true);
            String today = DateUtils.today();
            String time = DateUtils.formatMinuteOfDay(DateUtils.minuteOfDay(), today);
            oxygen = new LabeledValue(value, time);
            break;
         case 3:
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onSwitched(6, true);
            return;
         case 4:
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onSwitched(7, true);
            return;
         case 17:
            // Unlike case 0, the pending command is cancelled only for the two-byte reply, and a
            // missing or zero reading reports state 1 instead of 3.
            if (data.length == 2) {
               BleStateManager.getInstance().cancelCommand();
               UteBleConnection.getInstance().onSwitched(1, true);
               return;
            }

            int current = data[3] & 255;
            if ((data[2] & 255) == 0) {
               value = current;
            }

            if (value > 0) {
               value = Math.max(Math.min(value, 100), 70);
            }

            if (value <= 0) {
               UteBleConnection.getInstance().onSwitched(1, true);
               return;
            }

            String date = DateUtils.today();
            String measureTime = DateUtils.formatMinuteOfDay(DateUtils.minuteOfDay(), date);
            oxygen = new LabeledValue(value, measureTime);
            break;
         case 253:
            if (data.length == 2) {
               UteBleConnection.getInstance().onSwitched(5, true);
            }

            return;
         case 250:
            UteBleConnection.getInstance().onStopped();
            // A data[2] of 253 marks the end packet; data[3] is the device's checksum, compared
            // with the low byte of crc built from the earlier packets.
            if ((data[2] & 255) == 253) {
               BleStateManager.getInstance().cancelCommand();
               int bleCrc = data[3] & 255;
               AppUtils.logInfo("oxygenCRC =" + (this.crc & 255) + ",bleCrc =" + bleCrc);
               int localCrc = this.crc & 255;
               // crc is cleared before the checksums are compared, so the next transfer starts
               // from 0 whether or not they match.
               this.crc = 0;
               if (bleCrc == localCrc) {
                  UteBleConnection.getInstance().onSessionsLoaded(this.oxygenList);
                  this.oxygenList = new ArrayList<>();
                  this.oxygenList.clear();
                  return;
               }

               // On a mismatch the collected readings are discarded and onRefreshed is reported
               // instead.
               this.oxygenList = new ArrayList<>();
               this.oxygenList.clear();
               UteBleConnection.getInstance().onRefreshed();
               return;
            }

            BleStateManager.getInstance().cancelCommand();
            // Restarts command 27 so the next history packet is awaited.
            BleStateManager.getInstance().startCommand(27);

            for(int index = 2; index < data.length; ++index) {
               this.crc ^= data[index];
            }

            int day = data[5] & 255;
            int month = data[4] & 255;
            // The year is big-endian in data[2..3]; month and day are padded to two digits to
            // build a yyyyMMdd string, e.g. month 3 and day 7 end it with "0307".
            int year = data[2] << 8 & 0xff00 | data[3] & 255;
            String dayText = String.valueOf(day);
            String monthText = String.valueOf(month);
            String dayPart = day < 10 ? MathTextHelper.concat("0", day) : dayText;
            String dateText = year + (month < 10 ? MathTextHelper.concat("0", month) : monthText) + dayPart;
            int hour = data[6] & 255;
            if (hour == 0) {
               // Hour 0 means the last hour of the previous day.
               Calendar calendar = Calendar.getInstance();
               Date parsedDate = new Date();

               try {
                  parsedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateText);
               } catch (ParseException e) {
                  e.printStackTrace();
               }

               calendar.setTime(parsedDate);
               // Field 5 is Calendar.DAY_OF_MONTH; stepping it back by one lets the lenient
               // Calendar roll into the previous month or year when the day is 1.
               calendar.set(5, calendar.get(5) - 1);
               dateText = new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
               hour = 24;
            }

            int endMinutes = hour * 60;

            // Slot i sits at hour*60 - (11 - i)*5 minutes, e.g. hour 14 puts index 0 at minute 785
            // (13:05) and index 11 at minute 840 (14:00).
            for(int index = 0; index < data.length - 8; ++index) {
               int oxygenValue = data[index + 8] & 255;
               // A 255 marks a slot without a reading; such slots and any 0 reading add nothing to
               // the list.
               if (oxygenValue != 255) {
                  // Readings are five minutes apart, twelve per hour.
                  int minute = endMinutes - (11 - index) * 5;
                  if (oxygenValue > 0) {
                     oxygenValue = Math.max(Math.min(oxygenValue, 100), 70);
                  }

                  if (oxygenValue > 0) {
                     String valueTime = DateUtils.formatMinuteOfDay(minute, dateText);
                     LabeledValue item = new LabeledValue(oxygenValue, valueTime);
                     this.oxygenList.add(item);
                  }
               }
            }

            return;
         default:
            return;
         }

         // Only cases 0 and 17 get here, each with the single reading built above.
         UteBleConnection.getInstance().onSessionLoaded(oxygen);
      }

   }
}

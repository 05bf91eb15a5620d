/*
 * Requests drink data with the fixed READ_DRINK command and decodes the 20-byte reply. The packet
 * override stores the listener and then calls handler. handler parses start and wake-up times plus
 * level and allergy, and passes the result with the reply's bytes 1 to 3 to a DrinkDataTask.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDrinkDataListener;
import com.evmero.protocol.model.datas.DrinkData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;

import ble.BleDevice;
import callback.ResponseCallback;
import command.CommandBytes;
import app.utils.DateFormats;

public final class DrinkDataReader extends com.evmero.protocol.a_2 {
   public IDrinkDataListener drinkListener;

   @Override
   public final void p(BleDevice device, String mac, ResponseCallback callback) {
      super.p(device, mac, callback);
      super.send(CommandBytes.READ_DRINK, device, mac, callback);
   }

   @Override
   public final void a(byte[] packet, IListener listener) {
      this.drinkListener = (IDrinkDataListener) listener;
      handler(packet);
   }

   @Override
   public final void handler(byte[] packet) {
      super.handler(packet);
      // Short replies are dropped without any callback.
      if (packet.length < 20) {
         return;
      } else {
         byte secondByte = packet[1];
         byte thirdByte = packet[2];
         byte fourthByte = packet[3];
         DrinkData drinkData = new DrinkData();
         TimeData startTimeData = new TimeData();
         TimeData endTimeData = new TimeData();
         int[] ints = VpBleByteUtil.byte2HexToIntArr(packet);
         // The reply carries no year, so both times take the current system year; a December start
         // read in January gets the new year.
         startTimeData.setYear(TimeData.getSysYear());
         startTimeData.setMonth(ints[4]);
         startTimeData.setDay(ints[5]);
         startTimeData.setHour(ints[6]);
         startTimeData.setMinute(ints[7]);
         endTimeData.setYear(TimeData.getSysYear());
         endTimeData.setMonth(ints[10]);
         endTimeData.setDay(ints[11]);
         endTimeData.setHour(ints[12]);
         endTimeData.setMinute(ints[13]);
         // If either time fails the date check, drinkData stays empty but is still dispatched
         // below.
         if (DateFormats.isValidDate(startTimeData.getDateAndClockForDb()) && DateFormats.isValidDate(endTimeData.getDateAndClockForDb())){
            boolean allergy = true;

            // Allergy is true for any nonzero byte 15.
            if(ints[15] == 0){
               allergy = false;
            }

            drinkData.setDrinkStartTime(startTimeData);
            drinkData.setDrinkWakeupTime(endTimeData);
            drinkData.setDrinkLevel(ints[14]);
            drinkData.setDrinkAllergy(allergy);
         }

         // Bytes 1 to 3 are passed raw, whether or not the times were valid.
         this.a(new DrinkDataTask(this, drinkData, secondByte, thirdByte, fourthByte));
         return;
      }
   }
}

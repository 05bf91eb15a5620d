/*
 * Downloads per-day sport-mode records one day at a time. start reads the day count from
 * VpSpGetUtil, resets the counters and calls requestNextDay. requestNextDay asks the device for
 * the next day with a 0xd4 frame, or posts a kind-22 DeviceTaskRunnable once all days are done.
 * Reply frames reach handler through a() only while a listener is set, and are kept in packets.
 * handler posts progress as kind 24; on a day's last frame it decodes the first three frames as a
 * header and the rest as items, posts both as kind 6, then requests the next day.
 */
package app.device5;

import androidx.activity.DeviceNotifyRunnable;
import androidx.appcompat.widget.DeviceTaskRunnable;
import androidx.room.TwoPayloadDispatchRunnable;
import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @ClassName SportOriginSync
 */
public final class SportOriginSync extends a_2{

    /**
     * Starts at -1 so the first requestNextDay asks for day 0.
     */
    public int currentDay=-1;
    public int totalDays =-1;
    public float progress = 0;
    public ISportModelOriginListener listener;

    @Override
    public final void a(byte[] command, IListener sportOriginListener) {
        this.listener = (ISportModelOriginListener) sportOriginListener;
        if (listener != null) {
            // The frame is stored before handler runs, so the day's last frame is already in
            // packets when decoding starts.
            packets.add(command);
            this.handler(command);
        }
    }

    public String address;
    public BleDevice connection;
    public ResponseCallback callback;

    public final void start(final BleDevice connection, final String address,
                      final ResponseCallback callback) {
        int day = VpSpGetUtil.getVpSpVariInstance(a_5).getSportModelDay();
        totalDays = day;
        this.connection = connection;
        this.address = address;
        currentDay = -1;
        this.callback = callback;
        this.progress = 0;
        requestNextDay();
        //first Day
    }

    /**
     * 首码：0xD4
     * 0xd4 day
     */
    public final void requestNextDay(){
        // With totalDays 0 the first call finishes at once: currentDay becomes 0, which is not
        // below 0.
        currentDay=currentDay+1;
        if (currentDay >= totalDays) {
            a(new DeviceTaskRunnable(this, 22));
            return;
        }
        // Clearing here keeps packets to one day's frames, so header indexes 0 to 2 line up.
        if (!packets.isEmpty()) {
            packets.clear();
        }
        // The day index goes in a single byte after 0xd4; the rest of the 20-byte frame is zero.
        byte lowByte = VpBleByteUtil.loUint16((short) currentDay);
        byte[] command = new byte[20];
        command[0]=(byte) 0xd4;
        command[1] = lowByte;
        super.send(command, connection, address, callback);
    }

    @Override
    public final void handler(byte[] value) {
        super.handler(value);
        byte b1 = value[1];
        byte b2 = value[2];
        byte t1 = value[3];
        byte t2 = value[4];
        String[] datas = VpBleByteUtil.byte2HexToStrArr(value);
        // Bytes 1-2 and 3-4 are little-endian, with the higher byte's hex first, so bytes 05 00
        // give 0005, which is 5. Bytes 1-2 act as this frame's position and bytes 3-4 as the day's
        // frame count.
        String sportTime = datas[2] + datas[1];
        String sportItemCount = datas[4] + datas[3];
        float currentProgress =Integer.valueOf(sportTime, 16);
        int singleItemCount = Integer.valueOf(sportItemCount, 16);
        // Each day gets an equal share of the total. For example, 3 days, day 1, frame 5 of 10
        // give 1/3 * 1 + 5/10 * 1/3 = 0.5. When either number is 0, the frame counts as a full
        // day.
        float dayProgress = 1.f / totalDays;
        float itemProgress = dayProgress;
        if (singleItemCount != 0 && currentProgress != 0) {
            itemProgress = currentProgress / singleItemCount * dayProgress;
        }
        progress = dayProgress * currentDay + itemProgress;
        // A progress of exactly 1 is not posted.
        if (progress != 1) {
            SportOriginSync.this.a(new DeviceNotifyRunnable(SportOriginSync.this, 24));
        }
        // Equal raw bytes mean position equals count, so this is the day's last frame; decoding
        // and the next request happen only here.
        if (b1 == t1 && b2 == t2) {
            // Fewer than three frames leave no complete header, so the day is skipped without
            // posting anything.
            if (packets.size() >= 3) {
                int headLength = 14;
                int headCount = 3;
                byte head[] = new byte[headCount * headLength];
                for (int i = 0; i < headCount; i++) {
                    byte[] b = packets.get(i);
                    // Bytes 6 to 19 of each of the first three frames are joined into a 42-byte
                    // header.
                    System.arraycopy(b, 6, head, i * headLength, headLength);
                }
                SportModelOriginHeadData sportModelOriginHeadData=null;
                try {
                    String fff = VpBleByteUtil.byte2HexForShow(head);
                    String[] datas1 = VpBleByteUtil.byte2HexToStrArr(head);
                    int[] intdata = VpBleByteUtil.byte2HexToIntArr(head);
                    // Header offsets are: 0 order, 1-7 start year to second, 8-14 end time, 15-18
                    // steps, 19-22 distance, 23-26 speed, 27-30 calories, 31-32 average, 33 max
                    // pace, 34-35 low heart rate, 36-37 high heart rate, 38 crc. Multi-byte fields
                    // are little-endian.
                    String startYearStr = datas1[2] + datas1[1];
                    String endYearStr = datas1[9] + datas1[8];
                    String stepStr = datas1[18] + datas1[17] + datas1[16] + datas1[15];
                    String distanceStr = datas1[22] + datas1[21] + datas1[20] + datas1[19];
                    String speedStr = datas1[26] + datas1[25] + datas1[24] + datas1[23];
                    String calorieStr = datas1[30] + datas1[29] + datas1[28] + datas1[27];
                    String averHeartStr = datas1[32] + datas1[31];
                    String lowHeartStr = datas1[35] + datas1[34];
                    String highHeartStr = datas1[37] + datas1[36];
                    int order = intdata[0];
                    int startYear = Integer.valueOf(startYearStr, 16);
                    int startMonth = intdata[3];
                    int startDay = intdata[4];
                    int startHour = intdata[5];
                    int startMinute = intdata[6];
                    int startSecond = intdata[7];
                    int endYear = Integer.valueOf(endYearStr, 16);
                    int endMonth = intdata[10];
                    int endDay = intdata[11];
                    int endHour = intdata[12];
                    int endMinute = intdata[13];
                    int endSecond = intdata[14];
                    int crc = intdata[38];
                    // A four-byte value of hex 80000000 or more overflows Integer.valueOf and
                    // throws; the outer catch then leaves the header null.
                    int step = Integer.valueOf(stepStr, 16);
                    int distance = Integer.valueOf(distanceStr, 16);
                    int speed = Integer.valueOf(speedStr, 16);
                    int calorie = Integer.valueOf(calorieStr, 16);
                    int averHeart = Integer.valueOf(averHeartStr, 16);
                    int lowHeart = Integer.valueOf(lowHeartStr, 16);
                    int highHeart = Integer.valueOf(highHeartStr, 16);
                    // Distance and speed are divided by 1000 and passed through getPositionDouble
                    // with 4 and 1.
                    double realDistance = distance / 1000.d;
                    realDistance = SportUtil.getPositionDouble(realDistance, 4);
                    double realSpeed = speed / 1000.d;
                    realSpeed = SportUtil.getPositionDouble(realSpeed, 1);
                    TimeData startTimeData = new TimeData(startYear, startMonth, startDay, startHour, startMinute, startSecond);
                    TimeData endTimeData = new TimeData(endYear, endMonth, endDay, endHour, endMinute, endSecond);
                    int duration = 0;
                    try {
                        Date endDateTime = DATE_FORMAT.parse(endTimeData.getDateAndClockForSleepSecond());
                        Date startDateTime = DATE_FORMAT.parse(startTimeData.getDateAndClockForSleepSecond());
                        // Duration is the absolute gap in seconds; if either time fails to parse,
                        // it stays 0.
                        duration = (int) Math.abs((endDateTime.getTime() - startDateTime.getTime()) / 1000L);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    int maxPace = intdata[33];
                    int minPace = 0;
                    if (realDistance != 0) {
                        // Minimum pace is seconds per distance unit: 1800 s over 5.0 gives 360.
                        // Zero distance leaves it 0.
                        minPace = (int) (duration / realDistance);
                    }
                    sportModelOriginHeadData = new SportModelOriginHeadData(
                            startTimeData.getDateForDb(),startTimeData,endTimeData,
                            step,duration,calorie,realDistance,realSpeed,
                                    averHeart,  maxPace, lowHeart,
                            highHeart, minPace,
                            0, 0, crc);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A null header, left by any parse exception, skips posting, but the next day is
                // still requested below.
                if (sportModelOriginHeadData!=null){
                    sportModelOriginHeadData.toString();
                    String endTime1 = sportModelOriginHeadData.getStartTime().getDateAndClockForSleepSecond();
                    // strict parse to check that the start time is a real date
                    boolean isValidStart = false;
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        // Strict parsing rejects out-of-range fields such as month 13, which the
                        // lenient DATE_FORMAT would roll over.
                        format.setLenient(false);
                        format.parse(endTime1);
                        isValidStart = true;
                    } catch (ParseException e) {
                        // not a valid date
                    }
                    if (isValidStart) {
                        String endTime = sportModelOriginHeadData.getStopTime().getDateAndClockForSleepSecond();
                        boolean isValidStop = false;
                        DateFormat stopFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            stopFormat.setLenient(false);
                            stopFormat.parse(endTime);
                            isValidStop = true;
                        } catch (ParseException e) {
                            // not a valid date
                        }
                        if (isValidStop) {
                            List<SportModelOriginItemData> sportModelOriginDataList = new ArrayList<>();
                            int count = 0;
                            int sum = 0;
                            int overLowCount = 0;
                            // Frames from index 3 on are items, one per frame: bytes 1-2 start
                            // minute and 3-4 sport time (each minus 3), 6 item count, 7-8 steps,
                            // 9-10 k, 11-12 distance, 13-14 heart rate, 15 item crc. All
                            // multi-byte fields are little-endian.
                            for (int j = 3; j < packets.size(); j++) {
                                byte[] b = packets.get(j);
                                TimeData timeData = sportModelOriginHeadData.getStartTime();
                                int crc = sportModelOriginHeadData.getCrc();
                                String[] datas2 = VpBleByteUtil.byte2HexToStrArr(b);
                                int[] intdata2 = VpBleByteUtil.byte2HexToIntArr(b);
                                int itemCount = intdata2[6];
                                int crc1 = intdata2[15];
                                String emStartMinuteStr = datas2[2] + datas2[1];
                                String emSportTimeStr = datas2[4] + datas2[3];
                                String stepStr = datas2[8] + datas2[7];
                                String kStr = datas2[10] + datas2[9];
                                String distanceStr = datas2[12] + datas2[11];
                                String heartStr = datas2[14] + datas2[13];
                                int emStartMinute = Integer.valueOf(emStartMinuteStr, 16) - 3;
                                int emSportTime = Integer.valueOf(emSportTimeStr, 16) - 3;
                                int step = Integer.valueOf(stepStr, 16);
                                int k = Integer.valueOf(kStr, 16);
                                int distance = Integer.valueOf(distanceStr, 16);
                                int heart = Integer.valueOf(heartStr, 16);
                                SportModelOriginItemData sportModelOriginItemData = new SportModelOriginItemData(
                                        timeData.getDateForDb(), timeData, emStartMinute, emSportTime, itemCount,
                                       k,step, heart, distance, crc1, crc
                                );
                                // Only rates from 30 to 200 enter the average: rates 0, 100 and
                                // 140 give count 2 and sum 240, so the average is 120.
                                if (sportModelOriginItemData.getRate() >= 30 && sportModelOriginItemData.getRate() <= 200) {
                                    count = count + 1;
                                    sum = sum + sportModelOriginItemData.getRate();
                                }
                                // This count includes rates of 0 and is kept apart from the
                                // averaging range.
                                if (sportModelOriginItemData.getRate() <= 120) {
                                    overLowCount = overLowCount + 1;
                                }
                                sportModelOriginDataList.add(sportModelOriginItemData);
                                sportModelOriginItemData.toString();
                            }
                            // With no rate in range, the header keeps the average read from bytes
                            // 31-32.
                            if (count != 0) {
                                int averHeart = sum / count;
                                sportModelOriginHeadData.setAverRate(averHeart);
                            }
                            // Each item at or below 120 adds 60; the example rates give 2 * 60 =
                            // 120.
                            sportModelOriginHeadData.setOxsporttimes(overLowCount * 60);
                            SportOriginSync.this.a(new TwoPayloadDispatchRunnable(SportOriginSync.this, 6, sportModelOriginHeadData, sportModelOriginDataList));
                        }
                    }
                }
            }
            // Runs after every last frame, whether or not data was posted, so one bad day does not
            // stall the sync.
            requestNextDay();
        }
    }

    /**
     * Shared pattern for parsing header times into Dates; it is lenient by default, unlike the
     * strict formats above.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Holds the current day's frames in arrival order: 0 to 2 are the header, 3 onward the items.
     */
    public final ArrayList<byte[]> packets = new ArrayList<>();
}

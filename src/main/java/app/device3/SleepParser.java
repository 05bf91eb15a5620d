/*
 * Decodes a payload of three-byte records into a sleep record with per-stage minute totals and a
 * detail list; each record holds a stage code, an hour and a minute. Each record marks when the
 * previous record's stage ended, so addDetail gets the span between two consecutive records with
 * the earlier stage. When requested, the last stage is extended to the current clock time.
 * shiftDate moves a date by whole days.
 */
package app.device3;

import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.util.BleLog;

import app.text.TextLogHelper;
import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class SleepParser {

    public static CRPSleepInfo parseSleepInfo(boolean appendDetails,
                                                           byte[] value) {
        CRPSleepInfo sleepInfo = new CRPSleepInfo();

        // bail out early on malformed payloads
        if (value.length % 3 != 0) {
            return sleepInfo;
        }

        byte[] partSleep = new byte[3];
        int prevHour = 0, prevMinute = 0;
        // -1 means no stage is open yet, so the first record only sets the stage and adds no
        // detail.
        byte currentState = -1;

        for (int i = 0, count = value.length; i < count; i += 3) {
            System.arraycopy(value, i, partSleep, 0, 3);

            int currentHour = partSleep[1] % 24;
            int currentMinute = partSleep[2];

            // a smaller hour than the previous record means the day has rolled over
            int totalTime = ((prevHour > currentHour ? currentHour + 24 : currentHour) - prevHour) * 60
                    + currentMinute - prevMinute;

            // Example: 23:50 followed by 00:20 gives (24 - 23) * 60 + 20 - 50 = 30. A negative
            // span, such as 10:30 followed by 10:20, drops the whole record and leaves the
            // previous time and stage in place.
            if (totalTime < 0) {
                continue;
            }

            // the stage that ends here is the one reported by the previous record
            if (currentState >= 0) {
                addDetail(sleepInfo, currentState, prevHour, prevMinute,
                    currentHour, currentMinute, totalTime);
            }

            // A negative stage byte also leaves the next span without a detail, because the check
            // above needs a value of 0 or more.
            currentState = partSleep[0];

            // Runs only for the last record, when appendDetails is false and the stage is not 0.
            // The span ends at the current hour and minute and uses the same rollover rule.
            if (!appendDetails && i == count - 3 && currentState != 0) {
                // fill in from current end to now for the still-running stage
                int nowHour = Integer.parseInt(TextLogHelper.formatNow(new SimpleDateFormat("HH")));
                int nowMinute = Integer.parseInt(TextLogHelper.formatNow(new SimpleDateFormat("mm")));
                totalTime = ((currentHour > nowHour ? nowHour + 24 : nowHour) - currentHour) * 60
                        + nowMinute - currentMinute;
                addDetail(sleepInfo, currentState, currentHour, currentMinute,
                    nowHour, nowMinute, totalTime);
            }

            BleLog.i("state: " + currentState + " time: " + totalTime);
            prevHour = currentHour;
            prevMinute = currentMinute;
        }

        // The total is deep plus light plus REM; awake minutes are left out.
        sleepInfo.setTotalTime(sleepInfo.getRestfulTime()
                + sleepInfo.getLightTime()
                + sleepInfo.getRemTime());
        return sleepInfo;
    }

    /** 把日期按天偏移 {@code daysOffset} 天。*/
    public static Date shiftDate(int daysOffset, Date date) {
        BleLog.d("dayOffset: " + daysOffset);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Uses the default time zone of Calendar.getInstance; a negative offset moves the date
        // back.
        cal.add(Calendar.DAY_OF_YEAR, daysOffset);
        return cal.getTime();
    }

    /** 按状态累加清醒／浅睡／深睡／REM 时长，并追加一条 detail。*/
    public static void addDetail(CRPSleepInfo sleepInfo, int state,
                                  int beginHour, int beginMinute,
                                  int endHour, int endMinute, int duration) {
        // An unknown state still gets a detail entry but adds to no total.
        switch (state) {
            case 0:                                 // 清醒
                sleepInfo.setSoberTime(sleepInfo.getSoberTime() + duration);
                break;
            case 1:                                 // 浅睡
                sleepInfo.setLightTime(sleepInfo.getLightTime() + duration);
                break;
            case 2:                                 // 深睡
                sleepInfo.setRestfulTime(sleepInfo.getRestfulTime() + duration);
                break;
            case 3:                                 // REM
                sleepInfo.setRemTime(sleepInfo.getRemTime() + duration);
                break;
            default:
                break;
        }

        CRPSleepInfo.DetailBean detail = new CRPSleepInfo.DetailBean();
        detail.setTotalTime(duration);
        detail.setType(state);
        // Times are stored as minutes since midnight with no rollover, so a span from 23:50 to
        // 00:20 gets start 1430 and end 20.
        detail.setStartTime(beginHour * 60 + beginMinute);
        detail.setEndTime(endHour * 60 + endMinute);

        if (sleepInfo.getDetails() == null) {
            sleepInfo.setDetails(new ArrayList<>());
        }
        sleepInfo.getDetails().add(detail);
    }
}

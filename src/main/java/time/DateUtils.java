package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date keys of the UTE watch data: a day as yyyyMMdd, a minute of it as yyyyMMddHHmm.
 */
public final class DateUtils {

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int minuteOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * The day followed by the minute's hour and minute: 605 on 20261215 is "202612151005".
     */
    public static String formatMinuteOfDay(int minute, String date) {
        return String.format(Locale.US, "%s%02d%02d", date, minute / 60, minute % 60);
    }
}

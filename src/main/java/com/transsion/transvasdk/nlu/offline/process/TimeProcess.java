/*
 * Extracts English date, time-of-day and duration values from a query using regular expressions
 * and word lists, and turns them into slot pairs. get_slots and get_stand run get_day, get_week,
 * get_time, get_halfday and get_durations on the same string. They map month and ordinal words
 * through the JSON mapping loaded at construction, then pass the pieces to get_stand_time, which
 * builds a yyyy-MM-dd string from the current date. getInstance keeps one shared instance. The
 * mapping is read once, in the constructor, and is only read after that.
 */
package com.transsion.transvasdk.nlu.offline.process;

import android.content.Context;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.regex.CPair;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeProcess {
    private static final String TAG = "TimeProecess";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile TimeProcess INSTANCE = null;

    private Context context;
    private String language;

    private JsonObject entityMapping;

    private TimeProcess _timeProcess = null;

    public TimeProcess(Context context, String language) {
        this.context = context;
        this.language = language;
        // Holds "month" and "day" objects that map lowercase month names and ordinal words to the
        // strings placed in dates. get_slots and get_stand read both without a null check, so a
        // config missing either one makes those methods throw.
        entityMapping = DataFactory.getConfig(context, "en/EntityMapping.json");

    }

    /**
     * The first call creates the instance with its context and language, and every later call
     * returns that same instance whatever arguments it passes. The second null check inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static TimeProcess getInstance(Context context, String language) {
        if (null == INSTANCE) {
            synchronized (TimeProcess.class) {
                if (null == INSTANCE) {
                    INSTANCE = new TimeProcess(context, language);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Finds the first month name followed by a spoken ordinal, ignoring case, and returns (month,
     * ordinal) as written in the input. For example, "wake me May third" gives ("May", "third").
     * Both groups are required, so the pair is either fully filled or both empty.
     */
    public CPair<String, String> get_day(String input) {
        String pattern_str = "(?<m>January|February|march|April|may|June|July|August|September|October|November|December) (?<d>(tenth|eleventh|twelfth|thirteenth|fourteenth|" +
                "fifteenth|sixteenth|seventeenth|eighteenth|nineteenth|twentieth|twenty first|twenty second|twenty third|twenty fourth|" +
                "twenty fifth|twenty sixth|twenty seventh|twenty eighth|twenty ninth|thirtieth|thirty first|first|second|third|fourth|fifth|sixth|" +
                "seventh|eighth|ninth))";
        Pattern p = Pattern.compile(pattern_str, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m = p.matcher(input);
        String date = "";
        if (m.find()) {
            if (m.group("m") != null) {
                date = m.group("m");
            }
            String day = "";
            if (m.group("d") != null) {
                day = m.group("d");
            }
            return new CPair<String, String>(date, day);
        }
        return new CPair<String, String>("", "");
    }

    public String get_durations(String input) {
        // Rewrites a "half" phrase that sits directly before a unit into 0.5 so the numeric
        // patterns below can read it: "half an hour" becomes "0.5 hour". The lookahead leaves the
        // unit word in place.
        input = input.replaceAll("\\b(half an|half a|an half|a half|half)\\b(?= (hours|hour|minutes|minute|min|seconds|second|days|day))", "0.5");
        String day = "";
        String hour = "";
        String minute = "";
        String second = "";

        // Each unit pattern takes only its first number followed by a space and the unit word or
        // letter. Later amounts of the same unit are ignored.
        Pattern day_compile = Pattern.compile("(?<d>(\\d{1,10}\\.\\d{1,10}|\\d{1,10})) (days|day|\\bd\\b)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m = day_compile.matcher(input);
        if (m.find()) {
            if (m.group("d") != null) {
                day = m.group("d");
            }
        }

        Pattern hour_compile = Pattern.compile("(?<h>(\\d{1,10}\\.\\d{1,10}|\\d{1,10})) (hours|hour|\\bh\\b)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        m = hour_compile.matcher(input);
        if (m.find()) {
            if (m.group("h") != null) {
                hour = m.group("h");
            }
        }

        Pattern min_compile = Pattern.compile("(?<m>(\\d{1,10}\\.\\d{1,10}|\\d{1,10})) (minutes|minute|min|\\bm\\b)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        m = min_compile.matcher(input);
        if (m.find()) {
            if (m.group("m") != null) {
                minute = m.group("m");
            }
        }

        Pattern second_compile = Pattern.compile("(?<s>(\\d{1,10}\\.\\d{1,10}|\\d{1,10})) (seconds|second|\\bs\\b)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        m = second_compile.matcher(input);
        if (m.find()) {
            if (m.group("s") != null) {
                second = m.group("s");
            }
        }

        // Sums everything in seconds: "1 hour 30 minutes" gives 3600 + 1800 = 5400, and "0.5 hour"
        // gives 1800. When no unit is found the sum stays 0 and "0" is returned, which get_slots
        // treats as no duration.
        float durations = 0;
        if (day != null && day.length() > 0) {
            durations += ((float) Float.parseFloat(day)) * 60 * 60 * 24;
        }
        if (hour != null && hour.length() > 0) {
            durations += ((float) Float.parseFloat(hour)) * 60 * 60;
        }
        if (minute != null && minute.length() > 0) {
            durations += ((float) Float.parseFloat(minute)) * 60;
        }
        if (second != null && second.length() > 0) {
            durations += Float.parseFloat(second);
        }
        // The int cast drops any fraction, so "1.5 seconds" gives "1". Values beyond int range are
        // clamped to Integer.MAX_VALUE.
        Integer durations_int = (int) durations;
        if (durations >= 0) {
            return String.valueOf(durations_int);
        } else {
            return "";
        }
    }

    /**
     * Returns a part-of-day marker. It first takes the longest of morning, afternoon, noon and
     * night found as an exact, case-sensitive, space-separated word. If the first number in the
     * input carries am or pm, that marker replaces it, so "7 am tomorrow morning" gives "am".
     */
    public String get_halfday(String input) {
        String half = "";
        List arrays = new ArrayList(Arrays.asList("morning", "afternoon", "noon", "night"));
        for (Iterator iter = arrays.iterator(); iter.hasNext(); ) {
            String d = (String) iter.next();
            String[] s = input.split(" ");
            for (String t : s) {
                if (t.equals(d)) {
                    String temp = d;
                    // The strict comparison keeps the longest hit, so "afternoon" wins over "noon"
                    // when both words appear.
                    if (temp.length() > half.length()) {
                        half = d;
                    }
                }
            }
        }
        // This is the same pattern as get_time, so the marker comes from the same number that
        // get_time reads as the hour, and a marker on a later number is not seen.
        String pattern_str = "(?<Time>(?<h>\\d{1,2}):?(?<m>\\d{1,2})?(?!\\d*(\\.\\d{1,10})? ?(day|hour|min|second|(d|h|m|s|st|nd|rd|th)\\b)) ?(?<half>am|a.m.|pm|p.m.)?) ?(o'clock)?";
        Pattern p = Pattern.compile(pattern_str, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m = p.matcher(input);
        if (m.find()) {
            if (m.group("half") != null) {
                half = m.group("half");
            }
        }
        return half;
    }

    /**
     * Builds up to three slots, in the order Date, Time, Duration. A month plus ordinal takes
     * priority over a weekday or relative day word for the Date. With neither present, no Date
     * slot is added.
     */
    public ArrayList<CPair<String, String>> get_slots(String input) {
        ArrayList<CPair<String, String>> a_slots = new ArrayList<CPair<String, String>>();
        CPair<String, String> day = get_day(input);
        String week = get_week(input);
        CPair<String, String> time = get_time(input);
        String half = get_halfday(input);
        String durations = get_durations(input);
        String date = "";

        if (day.first.toString().length() > 0 && (day.second.toString().length() > 0)) {
            String month = day.first.toString().toLowerCase();
            String real_day = day.second.toString().toLowerCase();
            // Names missing from the mapping pass through lowercased and go into the date string
            // as they are.
            if (entityMapping.get("month").getAsJsonObject().keySet().contains(month)) {
                month = entityMapping.get("month").getAsJsonObject().get(month).getAsString();
            }
            if (entityMapping.get("day").getAsJsonObject().keySet().contains(real_day)) {
                real_day = entityMapping.get("day").getAsJsonObject().get(real_day).getAsString();
            }
            date = get_stand_time(new CPair<String, String>(month, real_day), week, time, half);
            CPair<String, String> s = new CPair<String, String>("Date", date);
            a_slots.add(s);
        } else if (week.toString().length() > 0) {
            date = get_stand_time(day, week, time, half);
            CPair<String, String> s = new CPair<String, String>("Date", date);
            a_slots.add(s);
        }

        String half_str = "";
        String hour = "";
        // time.first is empty when get_time found no number, and in that case no Time slot is
        // made.
        if (time.first != null && time.first.toString().length() > 0) {
            hour = time.first.toString();
            half_str = half.toLowerCase(Locale.US);
            // Afternoon-like markers move the hour into 12..24. "3 pm" gives 15, "15 pm" is first
            // reduced to 3 and also gives 15, "12 pm" stays 12, and "12 night" gives 24.
            if (half_str.equals("pm") || half_str.equals("p.m.") || half_str.equals("afternoon")
                    || half_str.equals("noon") || half_str.equals("night")) {
                if (Integer.parseInt(hour) > 12) {
                    hour = String.valueOf(Integer.parseInt(hour) - 12);
                }
                if (Integer.parseInt(hour) != 12 || half_str.equals("night")) {
                    hour = String.valueOf(Integer.parseInt(hour) + 12);
                }
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
            } else {
                // Without an afternoon marker the hour is kept as spoken and only padded: "7 am"
                // and "7" both give "07", and "19" stays "19".
                String temp_s = hour;
                if (temp_s.length() == 1) {
                    hour = "0" + temp_s;
                }
            }

            String minute = "";
            String timestr = "";
            // time.second is null when no minute followed the hour. A one-digit minute is padded,
            // so "7:5" gives "07:05:00".
            if (time.second != null && time.second.length() > 0) {
                minute = time.second.toString();
                String temp_s = minute;
                if (temp_s.length() == 1) {
                    timestr = hour + ":0" + minute + ":00";
                } else {
                    timestr = hour + ":" + minute + ":00";
                }
            } else {
                timestr = hour + ":00:00";
                // Only this minute-less path turns 24 into midnight, so "12 night" gives
                // "00:00:00".
                if ("24:00:00".equals(timestr)) {
                    timestr = "00:00:00";
                }
            }

            if (timestr.length() > 0) {
                CPair<String, String> t = new CPair<String, String>("Time", timestr.trim());
                a_slots.add(t);
            }
        }

        // get_durations returns "0" when nothing is found, so a Duration slot is added only for a
        // non-zero value.
        if (durations.length() > 0 && !"0".equals(durations)) {
            CPair<String, String> du = new CPair<String, String>("Duration", durations);
            a_slots.add(du);
        }

        return a_slots;

    }

    /**
     * Returns only the date part. Month and ordinal words are mapped as in get_slots before the
     * date is built.
     */
    public String get_stand(String input) {
        ArrayList<CPair<String, String>> a_slots = new ArrayList<CPair<String, String>>();
        CPair<String, String> day = get_day(input);
        if (day.first.toString().length() > 0 && day.second.toString().length() > 0) {
            String month = day.first.toString().toLowerCase();
            String real_day = day.second.toString().toLowerCase();
            if (entityMapping.get("month").getAsJsonObject().keySet().contains(month)) {
                month = entityMapping.get("month").getAsJsonObject().get(month).getAsString();
            }
            if (entityMapping.get("day").getAsJsonObject().keySet().contains(real_day)) {
                real_day = entityMapping.get("day").getAsJsonObject().get(real_day).getAsString();
            }
            day = new CPair<String, String>(month, real_day);
        }
        // When neither a month-and-ordinal nor a day word is found, get_stand_time falls back to
        // today, so this method always yields a date.
        String week = get_week(input);
        CPair<String, String> time = get_time(input);
        String half = get_halfday(input);
        String durations = get_durations(input);

        String stand_time = get_stand_time(day, week, time, half);
        return stand_time;

    }

    /**
     * Starts from today's date in yyyy-MM-dd, taken from the device clock in the default time
     * zone. A month and ordinal replace only the month and day strings, keeping the current year
     * and without checking the values. Otherwise a day word shifts a calendar by a day offset and
     * the whole date is read back from it. With neither, today is returned.
     */
    public String get_stand_time(CPair<String, String> day, String week, CPair<String, String> time, String half) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat df_all = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        DateFormat df_week = new SimpleDateFormat("EEEE", Locale.US);

        String d = df.format(new Date(System.currentTimeMillis()));

        Calendar currdate = new GregorianCalendar();
        String y = d.split("-")[0];
        String d_m = d.split("-")[1];
        String d_d = d.split("-")[2];

        if (day.first.toString().length() > 0 && day.second.toString().length() > 0) {
            d_m = day.first.toString();
            d_d = day.second.toString();
        } else if (week.length() > 0) {
            int week_i = 0;
            if (week.equals("today")) {
                week_i = 0;
            } else if (week.equals("yesterday")) {
                week_i = -1;
            } else if (week.equals("tomorrow")) {
                week_i = 1;
            } else {
                Calendar c = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 lines it up
                // with get_week_number's 0..6.
                int today = c.get(Calendar.DAY_OF_WEEK) - 1;
                int d_week = get_week_number(week);
                // Gives the number of days forward to the named weekday, from 0 to 6. On a
                // Wednesday (3), "monday" (1) gives (1 - 3 + 7) % 7 = 5. Naming today's own
                // weekday gives 0, which means today.
                week_i = (d_week - today + 7) % 7;
            }
            // Adding through Calendar rolls over month and year ends, which is why the year is
            // read back as well.
            currdate.add(Calendar.DATE, week_i);
            y = df.format(currdate.getTime()).split("-")[0];
            d_m = df.format(currdate.getTime()).split("-")[1];
            d_d = df.format(currdate.getTime()).split("-")[2];
        }
        String stand_time = y + "-" + d_m + "-" + d_d;
        return stand_time;

    }

    /**
     * Takes the first 1-2 digit number as the hour, plus an optional 1-2 digit minute after it,
     * which is null when absent. A number followed by a duration unit or an ordinal suffix, as in
     * "30 minutes", "1.5 hours" or "2nd", is skipped.
     */
    public CPair<String, String> get_time(String input) {
        String pattern_str = "(?<Time>(?<h>\\d{1,2}):?(?<m>\\d{1,2})?(?!\\d*(\\.\\d{1,10})? ?(day|hour|min|second|(d|h|m|s|st|nd|rd|th)\\b)) ?(?<half>am|a.m.|pm|p.m.)?) ?(o'clock)?";
        Pattern p = Pattern.compile(pattern_str, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        Matcher m = p.matcher(input);
        String hour = "";
        String minute = "";
        if (m.find()) {
            hour = m.group("h");
            minute = m.group("m");
            return new CPair<String, String>(hour, minute);
        }
        return new CPair<String, String>("", "");
    }

    /**
     * Returns the longest of the listed day words found as an exact, space-separated token. On a
     * tie the earlier list entry is kept, so "yesterday" wins over "wednesday" when both appear.
     * Capitalized or punctuated words such as "Monday" or "monday?" don't match.
     */
    public String get_week(String input) {
        String week = "";
        List arrays = new ArrayList(Arrays.asList("today", "yesterday", "tomorrow", "sunday",
                "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"));
        for (Iterator iter = arrays.iterator(); iter.hasNext(); ) {
            String d = (String) iter.next();
            String[] s = input.split(" ");
            for (String t : s) {
                if (t.equals(d)) {
                    String temp = d;
                    if (temp.length() > week.length()) {
                        week = d;
                    }
                }
            }
        }
        return week;
    }

    /**
     * Numbers weekdays from 0 (Sunday) to 6 (Saturday). Any other string, including today or
     * tomorrow, gives 0.
     */
    public int get_week_number(String week) {
        int week_number = 0;
        if (week.equals("sunday")) {
            week_number = 0;
        } else if (week.equals("monday")) {
            week_number = 1;
        } else if (week.equals("tuesday")) {
            week_number = 2;
        } else if (week.equals("wednesday")) {
            week_number = 3;
        } else if (week.equals("thursday")) {
            week_number = 4;
        } else if (week.equals("friday")) {
            week_number = 5;
        } else if (week.equals("saturday")) {
            week_number = 6;
        }
        return week_number;
    }
}

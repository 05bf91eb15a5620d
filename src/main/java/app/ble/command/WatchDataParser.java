/*
 * Decodes fields at fixed offsets of a device byte frame and computes a 0 to 100 body-composition
 * score. parseDate, parseTime and parseShortDate read a big-endian year at offsets 3 and 4 plus
 * single-byte month, day, hour and minute fields, and turn them into zero-padded digit strings.
 * parseLevel and parseRatio pass 16-bit unsigned values with 100.0f to ResultKt.divide.
 * computeScore asks getThresholds for each measurement's threshold table, places the measurement
 * in a banded ladder, and sums the seven band scores. The BMI table depends on the JVM default
 * locale through isNotChineseLocale, so the same inputs can score differently on differently
 * configured devices.
 */
package app.ble.command;

import app.device.AppHelpers;
import app.format.WatchDialLayoutListener;
import app.text.TextLogHelper;
import app.utils.AppUtils;
import com.transsion.devices.evrevan.ResultKt;
import health.data.NamedItem;

import java.util.Locale;

public final class WatchDataParser {

    public static WatchDataParser instance;

    public WatchDataParser() {
        isNotChineseLocale();
    }

    /**
     * Needs at least 17 bytes, or an ArrayIndexOutOfBoundsException is thrown. Byte 15 is the high
     * byte and byte 16 the low byte. Masking with 0xff00 drops the sign bits that shifting a
     * negative byte would carry. For example, 0x01 and 0x2C give 300, which goes to
     * ResultKt.divide with 100.0f.
     */
    public static float parseLevel(byte[] data) {
        int high = (data[15] << 8) & 0xff00;
        int value = (data[16] & 0xff) | high;
        // Only getClass is called on the getInstance result, so the line throws
        // NullPointerException if getInstance returns null. The value comes from the static
        // divide.
        ResultKt.getInstance().getClass();
        return ResultKt.divide(value, 100.0f);
    }

    /**
     * Needs at least 7 bytes. The year is not padded, so its digit count varies with the value.
     * Month and day below 10 are rebuilt with a leading "0" through TextLogHelper.concat. For
     * example, year bytes 0x01 and 0x02 (258), month 3 and day 7 give 258 followed by 03 and 07.
     */
    public static String parseDate(byte[] data) {
        int day = data[6] & 0xff;  // day
        int month = data[5] & 0xff;  // month
        int year = ((data[3] << 8) & 0xff00) | (data[4] & 0xff);  // year
        String dayText = String.valueOf(day);
        String monthText = String.valueOf(month);
        if (day < 10) dayText = TextLogHelper.concat("0", day, "");
        if (month < 10) monthText = TextLogHelper.concat("0", month, "");
        return year + monthText + dayText;
    }

    /**
     * Same decoding as parseLevel but from bytes 11 (high) and 12 (low), so the frame must hold at
     * least 13 bytes.
     */
    public static float parseRatio(byte[] data) {
        int high = (data[11] << 8) & 0xff00;
        int low = data[12] & 0xff;
        ResultKt.getInstance().getClass();
        return ResultKt.divide(low | high, 100.0f);
    }

    /**
     * Needs at least 9 bytes. The result is the parseDate text followed by two-digit hour and
     * minute, joined by AppHelpers.concat3.
     */
    public static String parseTime(byte[] data) {
        String date = parseDate(data);
        int hour = data[7] & 0xff;        // 小时
        int minute = data[8] & 0xff;      // 分钟
        // The round trip through total minutes carries an out-of-range minute byte into the hour.
        // Hour 1 with minute 75 gives 135 minutes, which becomes hours 2 and minutes 15. Hours are
        // never reduced modulo 24, so hour 23 with minute 90 yields 24 and 30.
        int totalMinutes = (hour * 60) + minute;        // 总分钟数
        int hours = totalMinutes / 60;             // 小时
        int minutes = totalMinutes % 60;           // 分钟
        String hourText = String.valueOf(hours);
        String minuteText = String.valueOf(minutes);
        if (hours < 10) hourText = TextLogHelper.concat("0", hourText);
        if (minutes < 10) minuteText = TextLogHelper.concat("0", minuteText);
        return AppHelpers.concat3(date, hourText, minuteText);
    }

    /**
     * Reads only bytes 3 to 5 and returns the unpadded year followed by a two-digit month, leaving
     * out the day that parseDate appends.
     */
    public static String parseShortDate(byte[] data) {
        int month = data[5] & 0xff;
        int year = ((data[3] << 8) & 0xff00) | (data[4] & 0xff);
        String monthText = String.valueOf(month);
        if (month < 10) monthText = TextLogHelper.concat("0", month, "");
        return String.valueOf(year) + monthText;
    }

    // Each of the seven indicators scores at most 14.28; the sum is clamped to 0..100.
    public static int computeScore(float bodyFat, float bodyWater, float protein, int bmr, float boneMass, float muscleMass,
                                   float bmi, float weight, int height, int age, int gender) {
        // Every indicator below repeats the same steps. It copies gender, age, height and weight
        // into a fresh NamedItem through level, endPos, startPos and weight, which are the fields
        // getThresholds reads. It fetches that indicator's table by mode. It then splits each gap
        // between neighbouring thresholds with two scaleAndOffsetF calls, passing (gap, 1, 3,
        // lower) and (gap, 2, 3, lower).
        NamedItem item_fat = new NamedItem();
        item_fat.level = gender;
        item_fat.endPos = age;
        item_fat.startPos = height;
        item_fat.weight = weight;

        // Mode 0 returns five values, so body fat has four gaps. Its ladder keeps falling below
        // the middle scores past the fourth threshold, which the four-value indicators never do.
        float[] thresholds_fat = getThresholds(0, item_fat);
        float t00 = thresholds_fat[0];
        float t01 = thresholds_fat[1];
        float range1 = t01 - t00;
        // The ladder below tests t00, t02, t03 and t01 in that order. It forms contiguous bands
        // only when each pair of cut points lands inside the gap it splits, in ascending order.
        float t02 = WatchDialLayoutListener.scaleAndOffsetF(range1, 1.0f, 3.0f, t00);
        float t03 = WatchDialLayoutListener.scaleAndOffsetF(range1, 2.0f, 3.0f, t00);

        float t04 = thresholds_fat[2];
        float range2 = t04 - t01;
        float t05 = WatchDialLayoutListener.scaleAndOffsetF(range2, 1.0f, 3.0f, t01);
        float t06 = WatchDialLayoutListener.scaleAndOffsetF(range2, 2.0f, 3.0f, t01);

        float t07 = thresholds_fat[3];
        float range3 = t07 - t04;
        float t08 = WatchDialLayoutListener.scaleAndOffsetF(range3, 1.0f, 3.0f, t04);
        float t09 = WatchDialLayoutListener.scaleAndOffsetF(range3, 2.0f, 3.0f, t04);

        float t10 = thresholds_fat[4];
        float range4 = t10 - t07;
        float t11 = WatchDialLayoutListener.scaleAndOffsetF(range4, 1.0f, 3.0f, t07);
        float t12 = WatchDialLayoutListener.scaleAndOffsetF(range4, 2.0f, 3.0f, t07);

        // Scores move in steps of 1.428, a tenth of 14.28. They climb from 7.14 below t00 through
        // 8.568, 9.996, 11.424 and 12.852 to 14.28 inside [t05, t06], then drop one step per band
        // down to 2.856 above t10. Rising bands use a strict < and falling bands use <=, so a
        // value exactly on t06 still earns 14.28.
        float score_fat;
        if (bodyFat < t00) {
            score_fat = 7.14f;
        } else if (bodyFat < t02) {
            score_fat = 8.568f;
        } else if (bodyFat < t03) {
            score_fat = 9.996f;
        } else if (bodyFat < t01) {
            score_fat = 11.424f;
        } else if (bodyFat < t05) {
            score_fat = 12.851999f;
        } else if (bodyFat <= t06) {
            score_fat = 14.28f;
        } else if (bodyFat <= t04) {
            score_fat = 12.851999f;
        } else if (bodyFat <= t08) {
            score_fat = 11.424f;
        } else if (bodyFat <= t09) {
            score_fat = 9.996f;
        } else if (bodyFat <= t07) {
            score_fat = 8.568f;
        } else if (bodyFat <= t11) {
            score_fat = 7.14f;
        } else if (bodyFat <= t12) {
            score_fat = 5.712f;
        } else if (bodyFat <= t10) {
            score_fat = 4.2839994f;
        } else if (bodyFat > t10) {
            score_fat = 2.856f;
        } else {
            // Reached only when bodyFat is NaN, because every comparison with NaN is false, so NaN
            // earns the full 14.28.
            score_fat = 14.28f;
        }

        NamedItem item_water = new NamedItem();
        item_water.level = gender;
        item_water.endPos = age;
        item_water.startPos = height;
        item_water.weight = weight;

        // Mode 1 returns four values, giving three gaps and nine inner bands.
        float[] thresholds_water = getThresholds(1, item_water);
        float t13 = thresholds_water[0];
        float t14 = thresholds_water[1];
        float range5 = t14 - t13;
        float t15 = WatchDialLayoutListener.scaleAndOffsetF(range5, 1.0f, 3.0f, t13);
        float t16 = WatchDialLayoutListener.scaleAndOffsetF(range5, 2.0f, 3.0f, t13);

        float t17 = thresholds_water[2];
        float range6 = t17 - t14;
        float t18 = WatchDialLayoutListener.scaleAndOffsetF(range6, 1.0f, 3.0f, t14);
        float t19 = WatchDialLayoutListener.scaleAndOffsetF(range6, 2.0f, 3.0f, t14);

        float t20 = thresholds_water[3];
        float range7 = t20 - t17;
        float t21 = WatchDialLayoutListener.scaleAndOffsetF(range7, 1.0f, 3.0f, t17);
        float t22 = WatchDialLayoutListener.scaleAndOffsetF(range7, 2.0f, 3.0f, t17);

        float score_water;
        // Values below the first threshold or above the last get a flat 7.14. Inside, scores rise
        // from 8.568 to the 14.28 peak between t18 and t19 and fall back to 8.568 near t20. NaN
        // passes this test because both comparisons are false.
        if (!(bodyWater < t13) && !(bodyWater > t20)) {
            if (bodyWater < t15) {
                score_water = 8.568f;
            } else if (bodyWater < t16) {
                score_water = 9.996f;
            } else if (bodyWater < t14) {
                score_water = 11.424f;
            } else if (bodyWater < t18) {
                score_water = 12.851999f;
            } else if (bodyWater <= t19) {
                score_water = 14.28f;
            } else if (bodyWater <= t17) {
                score_water = 12.851999f;
            } else if (bodyWater <= t21) {
                score_water = 11.424f;
            } else if (bodyWater <= t22) {
                score_water = 9.996f;
            } else if (bodyWater <= t20) {
                score_water = 8.568f;
            } else {
                // Any non-NaN value here is at most t20 and is caught above, so only NaN arrives
                // and it scores 14.28.
                score_water = 14.28f;
            }
        } else {
            score_water = 7.14f;
        }

        NamedItem item_protein = new NamedItem();
        item_protein.level = gender;
        item_protein.endPos = age;
        item_protein.startPos = height;
        item_protein.weight = weight;

        // The mode 2 table ignores the person's fields: 0, 16, 20, 36. Protein below 0 or above 36
        // scores 7.14, and the peak lies within the middle 16 to 20 gap.
        float[] thresholds_protein = getThresholds(2, item_protein);
        float t23 = thresholds_protein[0];
        float t24 = thresholds_protein[1];
        float range8 = t24 - t23;
        float t25 = WatchDialLayoutListener.scaleAndOffsetF(range8, 1.0f, 3.0f, t23);
        float t26 = WatchDialLayoutListener.scaleAndOffsetF(range8, 2.0f, 3.0f, t23);

        float t27 = thresholds_protein[2];
        float range9 = t27 - t24;
        float t28 = WatchDialLayoutListener.scaleAndOffsetF(range9, 1.0f, 3.0f, t24);
        float t29 = WatchDialLayoutListener.scaleAndOffsetF(range9, 2.0f, 3.0f, t24);

        float t30 = thresholds_protein[3];
        float range10 = t30 - t27;
        float t31 = WatchDialLayoutListener.scaleAndOffsetF(range10, 1.0f, 3.0f, t27);
        float t32 = WatchDialLayoutListener.scaleAndOffsetF(range10, 2.0f, 3.0f, t27);

        float score_protein;
        if (!(protein < t23) && !(protein > t30)) {
            if (protein < t25) {
                score_protein = 8.568f;
            } else if (protein < t26) {
                score_protein = 9.996f;
            } else if (protein < t24) {
                score_protein = 11.424f;
            } else if (protein < t28) {
                score_protein = 12.851999f;
            } else if (protein <= t29) {
                score_protein = 14.28f;
            } else if (protein <= t27) {
                score_protein = 12.851999f;
            } else if (protein <= t31) {
                score_protein = 11.424f;
            } else if (protein <= t32) {
                score_protein = 9.996f;
            } else if (protein <= t30) {
                score_protein = 8.568f;
            } else {
                score_protein = 14.28f;
            }
        } else {
            score_protein = 7.14f;
        }

        // bmr is widened to float so it can be compared with the formula-based mode 3 thresholds,
        // which scale with height, weight, age and gender.
        float bmrValue = bmr;
        NamedItem item_bmr = new NamedItem();
        item_bmr.level = gender;
        item_bmr.endPos = age;
        item_bmr.startPos = height;
        item_bmr.weight = weight;

        float[] thresholds_bmr = getThresholds(3, item_bmr);
        float t33 = thresholds_bmr[0];
        float t34 = thresholds_bmr[1];
        float range11 = t34 - t33;
        float t35 = WatchDialLayoutListener.scaleAndOffsetF(range11, 1.0f, 3.0f, t33);
        float t36 = WatchDialLayoutListener.scaleAndOffsetF(range11, 2.0f, 3.0f, t33);

        float t37 = thresholds_bmr[2];
        float range12 = t37 - t34;
        float t38 = WatchDialLayoutListener.scaleAndOffsetF(range12, 1.0f, 3.0f, t34);
        float t39 = WatchDialLayoutListener.scaleAndOffsetF(range12, 2.0f, 3.0f, t34);

        float t40 = thresholds_bmr[3];
        float range13 = t40 - t37;
        float t41 = WatchDialLayoutListener.scaleAndOffsetF(range13, 1.0f, 3.0f, t37);
        float t42 = WatchDialLayoutListener.scaleAndOffsetF(range13, 2.0f, 3.0f, t37);

        float score_bmr;
        // Same in-range ladder as body water: 7.14 outside [t33, t40] and a 14.28 peak within the
        // middle gap.
        if (!(bmrValue < t33) && !(bmrValue > t40)) {
            if (bmrValue < t35) {
                score_bmr = 8.568f;
            } else if (bmrValue < t36) {
                score_bmr = 9.996f;
            } else if (bmrValue < t34) {
                score_bmr = 11.424f;
            } else if (bmrValue < t38) {
                score_bmr = 12.851999f;
            } else if (bmrValue <= t39) {
                score_bmr = 14.28f;
            } else if (bmrValue <= t37) {
                score_bmr = 12.851999f;
            } else if (bmrValue <= t41) {
                score_bmr = 11.424f;
            } else if (bmrValue <= t42) {
                score_bmr = 9.996f;
            } else if (bmrValue <= t40) {
                score_bmr = 8.568f;
            } else {
                score_bmr = 14.28f;
            }
        } else {
            score_bmr = 7.14f;
        }

        NamedItem item_bone = new NamedItem();
        item_bone.level = gender;
        item_bone.endPos = age;
        item_bone.startPos = height;
        item_bone.weight = weight;

        // The mode 4 table is chosen by gender and weight band, so the same bone mass scores
        // differently for lighter and heavier people.
        float[] thresholds_bone = getThresholds(4, item_bone);
        float t43 = thresholds_bone[0];
        float t44 = thresholds_bone[1];
        float range14 = t44 - t43;
        float t45 = WatchDialLayoutListener.scaleAndOffsetF(range14, 1.0f, 3.0f, t43);
        float t46 = WatchDialLayoutListener.scaleAndOffsetF(range14, 2.0f, 3.0f, t43);

        float t47 = thresholds_bone[2];
        float range15 = t47 - t44;
        float t48 = WatchDialLayoutListener.scaleAndOffsetF(range15, 1.0f, 3.0f, t44);
        float t49 = WatchDialLayoutListener.scaleAndOffsetF(range15, 2.0f, 3.0f, t44);

        float t50 = thresholds_bone[3];
        float range16 = t50 - t47;
        float t51 = WatchDialLayoutListener.scaleAndOffsetF(range16, 1.0f, 3.0f, t47);
        float t52 = WatchDialLayoutListener.scaleAndOffsetF(range16, 2.0f, 3.0f, t47);

        float score_bone;
        // Same in-range ladder: 7.14 outside [t43, t50], and NaN falls through to the inner 14.28
        // branch.
        if (!(boneMass < t43) && !(boneMass > t50)) {
            if (boneMass < t45) {
                score_bone = 8.568f;
            } else if (boneMass < t46) {
                score_bone = 9.996f;
            } else if (boneMass < t44) {
                score_bone = 11.424f;
            } else if (boneMass < t48) {
                score_bone = 12.851999f;
            } else if (boneMass <= t49) {
                score_bone = 14.28f;
            } else if (boneMass <= t47) {
                score_bone = 12.851999f;
            } else if (boneMass <= t51) {
                score_bone = 11.424f;
            } else if (boneMass <= t52) {
                score_bone = 9.996f;
            } else if (boneMass <= t50) {
                score_bone = 8.568f;
            } else {
                score_bone = 14.28f;
            }
        } else {
            score_bone = 7.14f;
        }

        NamedItem item_muscle = new NamedItem();
        item_muscle.level = gender;
        item_muscle.endPos = age;
        item_muscle.startPos = height;
        item_muscle.weight = weight;

        // The mode 5 table is chosen by gender and height band.
        float[] thresholds_muscle = getThresholds(5, item_muscle);
        float t53 = thresholds_muscle[0];
        float t54 = thresholds_muscle[1];
        float range17 = t54 - t53;
        float t55 = WatchDialLayoutListener.scaleAndOffsetF(range17, 1.0f, 3.0f, t53);
        float t56 = WatchDialLayoutListener.scaleAndOffsetF(range17, 2.0f, 3.0f, t53);

        float t57 = thresholds_muscle[2];
        float range18 = t57 - t54;
        float t58 = WatchDialLayoutListener.scaleAndOffsetF(range18, 1.0f, 3.0f, t54);
        float t59 = WatchDialLayoutListener.scaleAndOffsetF(range18, 2.0f, 3.0f, t54);

        float t60 = thresholds_muscle[3];
        float range19 = t60 - t57;
        float t61 = WatchDialLayoutListener.scaleAndOffsetF(range19, 1.0f, 3.0f, t57);
        float t62 = WatchDialLayoutListener.scaleAndOffsetF(range19, 2.0f, 3.0f, t57);

        float score_muscle;
        // Same in-range ladder: 7.14 outside [t53, t60], peak 14.28 within the middle gap.
        if (!(muscleMass < t53) && !(muscleMass > t60)) {
            if (muscleMass < t55) {
                score_muscle = 8.568f;
            } else if (muscleMass < t56) {
                score_muscle = 9.996f;
            } else if (muscleMass < t54) {
                score_muscle = 11.424f;
            } else if (muscleMass < t58) {
                score_muscle = 12.851999f;
            } else if (muscleMass <= t59) {
                score_muscle = 14.28f;
            } else if (muscleMass <= t57) {
                score_muscle = 12.851999f;
            } else if (muscleMass <= t61) {
                score_muscle = 11.424f;
            } else if (muscleMass <= t62) {
                score_muscle = 9.996f;
            } else if (muscleMass <= t60) {
                score_muscle = 8.568f;
            } else {
                score_muscle = 14.28f;
            }
        } else {
            score_muscle = 7.14f;
        }

        NamedItem item_bmi = new NamedItem();
        item_bmi.level = gender;
        item_bmi.endPos = age;
        item_bmi.startPos = height;
        item_bmi.weight = weight;

        // The mode 7 table depends only on the default locale, not on gender, age, height or
        // weight copied into item_bmi.
        float[] thresholds_bmi = getThresholds(7, item_bmi);
        float t63 = thresholds_bmi[0];
        float t64 = thresholds_bmi[1];
        float range20 = t64 - t63;
        float t65 = WatchDialLayoutListener.scaleAndOffsetF(range20, 1.0f, 3.0f, t63);
        float t66 = WatchDialLayoutListener.scaleAndOffsetF(range20, 2.0f, 3.0f, t63);

        float t67 = thresholds_bmi[2];
        float range21 = t67 - t64;
        float t68 = WatchDialLayoutListener.scaleAndOffsetF(range21, 1.0f, 3.0f, t64);
        float t69 = WatchDialLayoutListener.scaleAndOffsetF(range21, 2.0f, 3.0f, t64);

        float t70 = thresholds_bmi[3];
        float range22 = t70 - t67;
        float t71 = WatchDialLayoutListener.scaleAndOffsetF(range22, 1.0f, 3.0f, t67);
        float t72 = WatchDialLayoutListener.scaleAndOffsetF(range22, 2.0f, 3.0f, t67);

        float t73 = thresholds_bmi[4];
        float range23 = t73 - t70;
        float t74 = WatchDialLayoutListener.scaleAndOffsetF(1.0f, range23, 3.0f, t70);
        float t75 = WatchDialLayoutListener.scaleAndOffsetF(range23, 2.0f, 3.0f, t70);

        float score_bmi;
        // Follows the body-fat shape over five thresholds. It rises to 14.28 inside [t68, t69] and
        // falls to 2.856 above t73, and NaN reaches the final else with 14.28.
        if (bmi < t63) {
            score_bmi = 7.14f;
        } else if (bmi < t65) {
            score_bmi = 8.568f;
        } else if (bmi < t66) {
            score_bmi = 9.996f;
        } else if (bmi < t64) {
            score_bmi = 11.424f;
        } else if (bmi < t68) {
            score_bmi = 12.851999f;
        } else if (bmi <= t69) {
            score_bmi = 14.28f;
        } else if (bmi <= t67) {
            score_bmi = 12.851999f;
        } else if (bmi <= t71) {
            score_bmi = 11.424f;
        } else if (bmi <= t72) {
            score_bmi = 9.996f;
        } else if (bmi <= t70) {
            score_bmi = 8.568f;
        } else if (bmi <= t74) {
            score_bmi = 7.14f;
        } else if (bmi <= t75) {
            score_bmi = 5.712f;
        } else if (bmi <= t73) {
            score_bmi = 4.2839994f;
        } else if (bmi > t73) {
            score_bmi = 2.856f;
        } else {
            score_bmi = 14.28f;
        }

        // The lowest sum is 2.856 twice plus 7.14 five times, which is 41.412. The highest is 7 ×
        // 14.28, which is 99.96. The raw total always lies in that range before
        // AppUtils.roundToInt.
        float total = score_fat + score_water + score_protein + score_bmr + score_bone + score_muscle + score_bmi;

        AppUtils instance = AppUtils.getSecondaryInstance();
        instance.getClass();
        int result = AppUtils.roundToInt(total);
        if (result > 100) result = 100;
        return result < 0 ? 0 : result;
    }

    /**
     * Reads weight from item.weight, height from startPos, gender from level and age from endPos.
     * Modes 0, 6 and 7 return five values and modes 1 to 5 return four. computeScore reads exactly
     * that many entries and asks for modes 0 to 5 and 7. Any mode outside 0 to 7 returns null,
     * which computeScore would dereference.
     */
    public static float[] getThresholds(int mode, NamedItem item) {
        float weight = item.weight;
        int height = item.startPos;
        int gender = item.level;
        int age = item.endPos;

        if (mode == 0) {
            float[] t = new float[5];
            // Only a gender of exactly 1 uses the first table; every other code, including 0 or
            // negative values, takes the second. Age bands are up to 39, 40 to 59, and 60 and
            // above.
            if (gender == 1) {
                if (age <= 39) {
                    t[0] = 5.0f; t[1] = 11.0f; t[2] = 22.0f; t[3] = 27.0f; t[4] = 45.0f;
                } else if (age <= 59) {
                    t[0] = 5.0f; t[1] = 12.0f; t[2] = 23.0f; t[3] = 28.0f; t[4] = 45.0f;
                } else {
                    t[0] = 5.0f; t[1] = 14.0f; t[2] = 25.0f; t[3] = 30.0f; t[4] = 45.0f;
                }
            } else if (age <= 39) {
                t[0] = 5.0f; t[1] = 21.0f; t[2] = 35.0f; t[3] = 40.0f; t[4] = 45.0f;
            } else if (age <= 59) {
                t[0] = 5.0f; t[1] = 22.0f; t[2] = 36.0f; t[3] = 41.0f; t[4] = 45.0f;
            } else {
                t[0] = 5.0f; t[1] = 23.0f; t[2] = 37.0f; t[3] = 42.0f; t[4] = 45.0f;
            }
            return t;
        } else if (mode == 1) {
            float[] t = new float[4];
            // Body water splits only at age 30. The outer bounds 37.8 and 66.0 are shared by every
            // case.
            if (gender == 1) {
                if (age <= 30) {
                    t[0] = 37.8f; t[1] = 53.6f; t[2] = 57.0f; t[3] = 66.0f;
                } else {
                    t[0] = 37.8f; t[1] = 52.3f; t[2] = 55.6f; t[3] = 66.0f;
                }
            } else if (age <= 30) {
                t[0] = 37.8f; t[1] = 49.5f; t[2] = 52.9f; t[3] = 66.0f;
            } else {
                t[0] = 37.8f; t[1] = 48.1f; t[2] = 51.5f; t[3] = 66.0f;
            }
            return t;
        } else if (mode == 2) {
            return new float[]{0.0f, 16.0f, 20.0f, 36.0f};
        } else if (mode == 3) {
            // Worked example for gender 1, height 170, weight 70 and age 30: 850 + 959 + 66 − 204
            // = 1671. Before AppUtils.roundToDecimals with 1, the four multiples are 1253.25,
            // 1420.35, 1921.65 and 2172.3.
            float v;
            if (gender == 1) {
                v = height * 5.0f + (weight * 13.7f + 66.0f) - age * 6.8f;
            } else {
                v = height * 1.8f + (weight * 9.6f + 655.0f) - age * 4.7f;
            }
            float[] t = new float[4];
            AppUtils instance = AppUtils.getSecondaryInstance();
            instance.getClass();
            t[0] = AppUtils.roundToDecimals(0.75f * v, 1);
            t[1] = AppUtils.roundToDecimals(0.85f * v, 1);
            t[2] = AppUtils.roundToDecimals(1.15f * v, 1);
            t[3] = AppUtils.roundToDecimals(1.3f * v, 1);
            return t;
        } else if (mode == 4) {
            float[] t = new float[4];
            if (gender == 1) {
                // The middle band includes both ends (60 to 75 for gender 1, 45 to 60 otherwise).
                // A NaN weight fails every comparison and lands in the heaviest band.
                if (weight < 60.0f) {
                    t[0] = 1.3f; t[1] = 2.1f; t[2] = 2.9f; t[3] = 3.7f;
                } else if (weight >= 60.0f && weight <= 75.0f) {
                    t[0] = 1.7f; t[1] = 2.5f; t[2] = 3.3f; t[3] = 4.1f;
                } else {
                    t[0] = 2.0f; t[1] = 2.8f; t[2] = 3.6f; t[3] = 4.4f;
                }
            } else if (weight < 45.0f) {
                t[0] = 0.9f; t[1] = 1.5f; t[2] = 2.1f; t[3] = 2.7f;
            } else if (weight >= 45.0f && weight <= 60.0f) {
                t[0] = 1.3f; t[1] = 1.9f; t[2] = 2.5f; t[3] = 3.1f;
            } else {
                t[0] = 1.6f; t[1] = 2.2f; t[2] = 2.8f; t[3] = 3.4f;
            }
            return t;
        } else if (mode == 5) {
            float[] t = new float[4];
            if (gender == 1) {
                // Height is an int, so 160 and 170 both fall in the middle band for gender 1, and
                // 150 and 160 for other codes.
                if (height < 160) {
                    t[0] = 18.5f; t[1] = 38.5f; t[2] = 46.5f; t[3] = 66.5f;
                } else if (height >= 160 && height <= 170) {
                    t[0] = 24.0f; t[1] = 44.0f; t[2] = 52.4f; t[3] = 72.4f;
                } else {
                    t[0] = 29.4f; t[1] = 49.4f; t[2] = 59.4f; t[3] = 79.4f;
                }
            } else if (height < 150) {
                t[0] = 6.9f; t[1] = 21.9f; t[2] = 37.4f; t[3] = 49.7f;
            } else if (height >= 150 && height <= 160) {
                t[0] = 17.9f; t[1] = 32.9f; t[2] = 37.5f; t[3] = 52.5f;
            } else {
                t[0] = 21.5f; t[1] = 36.5f; t[2] = 42.5f; t[3] = 57.5f;
            }
            return t;
        } else if (mode == 6) {
            // Worked example for gender 1 and height 170: (170 − 80) × 0.7 = 63.0, giving 50.4,
            // 56.7, 69.3, 75.6 and 81.9 before rounding. Heights up to 80 (gender 1) or 70
            // (others) clamp base to 0, so every threshold becomes 0.
            float val;
            float delta;
            if (gender == 1) {
                delta = height - 80.0f;
                val = 0.7f;
            } else {
                delta = height - 70.0f;
                val = 0.6f;
            }
            float base = delta * val;
            if (base < 0.0f) base = 0.0f;
            AppUtils instance = AppUtils.getSecondaryInstance();
            instance.getClass();
            base = AppUtils.roundToDecimals(base, 1);
            float[] t = new float[5];
            AppUtils instance2 = AppUtils.getSecondaryInstance();
            instance2.getClass();
            t[0] = AppUtils.roundToDecimals(0.8f * base, 1);
            t[1] = AppUtils.roundToDecimals(0.9f * base, 1);
            t[2] = AppUtils.roundToDecimals(1.1f * base, 1);
            t[3] = AppUtils.roundToDecimals(1.2f * base, 1);
            t[4] = AppUtils.roundToDecimals(1.3f * base, 1);
            return t;
        } else if (mode == 7) {
            float[] t = new float[5];
            // Both branches share 10 and 18.5 at the bottom. The nonzero (not matched) branch uses
            // 25, 30 and 45 above that, and the matched-region branch uses 24, 28 and 40.
            int notChinese = isNotChineseLocale();
            if (notChinese != 0) {
                t[0] = 10.0f; t[1] = 18.5f; t[2] = 25.0f; t[3] = 30.0f; t[4] = 45.0f;
            } else {
                t[0] = 10.0f; t[1] = 18.5f; t[2] = 24.0f; t[3] = 28.0f; t[4] = 40.0f;
            }
            return t;
        }
        // Null for any mode other than 0 to 7.
        return null;
    }


    /**
     * Matches substrings of Locale.toString() and returns an int rather than a boolean. For
     * example, "en_US" gives 1 and "zh_HK" gives 0. "zh_CN_#Hans" contains zh_CN and gives 0,
     * while a bare "zh" or "zh_SG" gives 1 because none of the four region codes appears.
     */
    public static int isNotChineseLocale() {
        String locale = Locale.getDefault().toString();
        return !(locale.contains("zh_CN") ||
                locale.contains("zh_TW") ||
                locale.contains("zh_MO") ||
                locale.contains("zh_HK")) ? 1 : 0;
    }
}

/*
 * Turns a buffer of 16-bit little-endian PCM samples into a coarse loudness level by taking the
 * peak absolute sample and comparing it with fixed thresholds. Null or empty input gives level 0,
 * otherwise the result is 1 to 5.
 */
package com.transsion.transvasdk.utils;

import android.util.Log;

public class AudioRange {
    public static final String TAG = "VASports-AudioRange";
    public static final int AUDIO_LEVEL_0 = 0;
    public static final int AUDIO_LEVEL_1 = 1;
    public static final int AUDIO_LEVEL_2 = 2;
    public static final int AUDIO_LEVEL_3 = 3;
    public static final int AUDIO_LEVEL_4 = 4;
    public static final int AUDIO_LEVEL_5 = 5;

    public static final int AUDIO_LEVEL_1_VALUE = 0;
    /**
     * Thresholds are exclusive: the peak must be strictly greater than a value to reach that
     * level.
     */
    public static final int AUDIO_LEVEL_2_VALUE = 2000;
    public static final int AUDIO_LEVEL_3_VALUE = 4000;
    public static final int AUDIO_LEVEL_4_VALUE = 6000;
    public static final int AUDIO_LEVEL_5_VALUE = 8000;

    public static int calRange(byte[] audio) {
        if ((audio == null) || (audio.length == 0)) {
            Log.e(TAG, "audio is null or length is zero, return level 0");
            return AudioRange.AUDIO_LEVEL_0;
        }
        int value = 0;
        int value_max = 0;
        // Runs over length/2 samples, so a trailing odd byte is ignored.
        for (int i = 0; i < audio.length/2; ++i) {
            // The low byte comes first; bytes 0x30,0xF8 form 0xF830, the short cast gives -2000,
            // abs gives 2000, and since 2000 is not above 2000 the result is level 1.
            value = (0xff&audio[i*2+1])<<8;
            value |= 0xff&audio[i*2];
            value = Math.abs((short)value);
            if (value > value_max) {
                value_max = value;
            }
        }
        if (value_max > AudioRange.AUDIO_LEVEL_5_VALUE) {
            return AudioRange.AUDIO_LEVEL_5;
        } else if (value_max > AudioRange.AUDIO_LEVEL_4_VALUE) {
            return AudioRange.AUDIO_LEVEL_4;
        } else if (value_max > AudioRange.AUDIO_LEVEL_3_VALUE) {
            return AudioRange.AUDIO_LEVEL_3;
        } else if (value_max > AudioRange.AUDIO_LEVEL_2_VALUE) {
            return AudioRange.AUDIO_LEVEL_2;
        } else {
            return AudioRange.AUDIO_LEVEL_1;
        }
    }
}

/*
 * Holds process-wide static debug switches and a small timing helper that logs the SDK version, a
 * module label and the current time under the perf tag. PerfTimestampStart stores a start time in
 * one shared static field and PerfTimestampEnd reports the milliseconds since the most recent
 * start, so start/end pairs must not interleave across modules or threads. setDebugMode turns
 * every flag on or off together, except DEBUG_TIME_STAMP, which it leaves untouched.
 */
package com.transsion.transvasdk.utils;

import android.util.Log;

import com.transsion.transvasdk.TransVASDK;

public class DebugMode {
    public static final String PERF_TAG = "VASports-perf";
    public static final String TAG = "VASports-debugMode";
    public static boolean DEBUG = false;
    public static boolean DEBUG_ASR = false;
    public static boolean DEBUG_TTS = false;
    public static boolean DEBUG_GO_TTS = false;
    public static boolean DEBUG_VOICE_BOT = false;
    public static boolean DEBUG_VAD = false;
    public static boolean DEBUG_PERF = false;
    public static boolean DEBUG_TIME_STAMP = false;
    public static boolean RESULT_SAVE_SWITCH = false;

    /**
     * Single start time shared by all callers; each PerfTimestampStart overwrites it, and
     * PerfTimestampEnd measures from whichever start came last.
     */
    private static long timestamp;

    public static void LogPerfTimestamp(String ele) {
        if (!DEBUG_PERF) {
            return;
        }

        String s;
        // A null label is logged as "unknown module" rather than the text "null".
        if (null != ele) {
             s = TransVASDK.getSDKVersion() + ", " + ele +
                    ", timestamp:" + System.currentTimeMillis();
        } else {
            s = TransVASDK.getSDKVersion() + ", " + "unknown module, " +
                    "timestamp:" + System.currentTimeMillis();
        }
        Log.d(PERF_TAG, s);
    }

    public static void PerfTimestampStart(String ele) {
        // Recorded before the DEBUG_PERF check, so a later PerfTimestampEnd measures from this
        // call even if perf logging is switched on in between.
        timestamp = System.currentTimeMillis();
        if (!DEBUG_PERF) {
            return;
        }

        String s;
        if (null != ele) {
            s = TransVASDK.getSDKVersion() + ", " + ele
                    + ", timestamp:" + System.currentTimeMillis();
        } else {
            s = TransVASDK.getSDKVersion() + ", " + "unknown module, " +
                    "timestamp:" + System.currentTimeMillis();
        }
        Log.d(PERF_TAG, s);
    }

    public static void PerfTimestampEnd(String ele) {
        long t2 = System.currentTimeMillis();
        // Worked example: a start at 1000 ms and an end at 1250 ms log "spend:250ms"; the logged
        // timestamp is read again afterwards, so it can differ slightly from t2.
        long elapsed = t2 - timestamp;
        if (!DEBUG_PERF) {
            return;
        }

        String s;
        if (null != ele) {
            s = TransVASDK.getSDKVersion() + ", " + ele
                    + ", timestamp:" + System.currentTimeMillis() +
                    ", spend:" + elapsed + "ms";
        } else {
            s = TransVASDK.getSDKVersion() + ", " + "unknown module, " +
                    "timestamp:" + System.currentTimeMillis() +
                    ", spend:" + elapsed + "ms";
        }
        Log.d(PERF_TAG, s);
    }

    public static void setDebugMode(boolean isDebug) {
        DEBUG = isDebug;
        DEBUG_ASR = isDebug;
        DEBUG_TTS = isDebug;
        DEBUG_VOICE_BOT = isDebug;
        DEBUG_VAD = isDebug;
        DEBUG_PERF = isDebug;
        DEBUG_GO_TTS = isDebug;
        RESULT_SAVE_SWITCH = isDebug;
    }
}

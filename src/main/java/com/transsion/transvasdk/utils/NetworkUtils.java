/*
 * Logs the download speed in KB per second on a background Timer while logging is on. init resets
 * the counters and schedules a task that first runs after 1000 ms and then every 5000 ms.
 * startShowNetSpeed and stopShowNetSpeed only flip the flag the task checks, and deInit cancels
 * the timer.
 */
package com.transsion.transvasdk.utils;

import android.net.TrafficStats;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkUtils {
    private static final String TAG = "VASports-NetworkUtils";
    private static int sUid;
    private static long lastTotalRxBytes;
    private static long lastTimeStamp;
    private static Timer sTimer;
    private static boolean enabled;

    public static void deInit() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
    }

    private static long getTotalRxBytes() {
        // Returns 0 when per-uid stats are unavailable (-1). Otherwise it returns the device-wide
        // received total in KB, with the remainder dropped by integer division.
        return TrafficStats.getUidRxBytes(sUid) == -1 ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    public static void init(int uid) {
        // Logging stays off after init until startShowNetSpeed is called.
        stopShowNetSpeed();
        deInit();
        sUid = uid;
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        sTimer = new Timer();
        sTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (enabled)
                    showNetSpeed();
            }
        }, 1000, 5000);
    }

    private static void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        long calculationTime = (nowTimeStamp - lastTimeStamp);
        // Skips the sample when the clock did not advance or went backwards, which avoids a
        // division by zero.
        if (calculationTime <= 0)
            return;
        long speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / calculationTime;
        // One decimal digit from the remainder. Example: 2 KB over 5000 ms gives 2000 / 5000 = 0,
        // then 2000 % 5000 * 10 / 5000 = 4, so the log shows 0.4kb/s.
        long suffixSpeed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 % calculationTime * 10 / calculationTime;
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        Log.d(TAG, "network speed=" + speed + "." + suffixSpeed + "kb/s");
    }

    public static void startShowNetSpeed() {
        enabled = true;
    }

    public static void stopShowNetSpeed() {
        enabled = false;
    }

}

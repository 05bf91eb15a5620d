/*
 * Process-wide holder that corrects event timestamps against a time reported by a server.
 * setBaseTime records the given time with the current elapsed-realtime clock and flags correction
 * when the device clock is more than ten minutes off. applyTo then rewrites a TimeRecord's
 * timestamp from its own elapsed-realtime value, or stamps it with bootId when no correction is
 * active.
 */
package timing2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.athena.ehatna.athena;

import analytics.AnalyticsTracker;

import stats.TimeRecord;

import logging.ErrorLogger;

import org.json.JSONObject;

import storage.Preferences;

public final class ServerTimeSync {
    public static volatile ServerTimeSync instance;
    public athena timeInfo;
    public String bootId;
    public boolean timeCorrected;
    public volatile boolean pending;
    public long lastSyncTime = -1;

    /**
     * Double-checked locking: the volatile field ensures other threads see a fully built instance
     * after the lock is released.
     */
    public static ServerTimeSync getInstance() {
        if (instance == null) {
            synchronized (ServerTimeSync.class) {
                if (instance == null) {
                    instance = new ServerTimeSync();
                }
            }
        }
        return instance;
    }

    public final void applyTo(TimeRecord stat) {
        if (timeCorrected) {
            // The record's elapsed time since timeInfo.b is added to timeInfo.a; with a = T, b =
            // 5,000 and a record elapsed time of 65,000 the result is T + 60,000.
            long time = timeInfo.a + (stat.elapsedRealtime - timeInfo.b);
            // Results below the fixed minimum leave the original timestamp; a corrected record
            // never gets bootId.
            if (time >= 1633017600000L) {
                stat.timestamp = time;
            }
            return;
        }
        if (!TextUtils.isEmpty(bootId)) {
            stat.bootId = bootId;
        }
    }

    public final boolean setBaseTime(long time) {
        // Any call clears pending and resets lastSyncTime to -1 before the time is checked,
        // including a call with a rejected time.
        this.pending = false;
        lastSyncTime = -1;

        if (time > 1633017600000L) {
            long cur = System.currentTimeMillis();
            this.timeInfo = new athena(time, SystemClock.elapsedRealtime(), this.bootId);

            // With the device clock 15 minutes off, the gap is 900,000 ms, above 600,000, so
            // correction turns on; a smaller gap leaves the earlier flag unchanged rather than
            // clearing it.
            if (Math.abs(cur - time) > 10 * 60 * 1000L) { // 时间误差大于 10 分钟
                timeCorrected = true;
            }
            try {
                // The values are saved under "base_time" only when bootId is set; a failure while
                // saving is caught, so the new timeInfo and the return value still stand.
                if (!TextUtils.isEmpty(bootId)) {
                    Preferences pref = Preferences.getInstance(AnalyticsTracker.context);
                    pref.putString("base_time",
                            new JSONObject().put("serverTime", timeInfo.a).put("elapsedRealtime", timeInfo.b)
                            .put("bootId", timeInfo.c).toString());
                }
            } catch (Exception ex) {
                ErrorLogger.i(Log.getStackTraceString(ex));
            }
        } else {
            long cur = System.currentTimeMillis();
            // A time at or below the minimum falls back to the device's own clock and turns
            // correction off.
            this.timeInfo = new athena(cur, SystemClock.elapsedRealtime(), this.bootId);
            timeCorrected = false;
        }

        return timeCorrected;
    }
}

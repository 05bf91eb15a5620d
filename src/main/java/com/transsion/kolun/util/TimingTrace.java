/*
 * Times nested code sections: traceBegin pushes a name with the current elapsedRealtime, and
 * traceEnd pops the most recent one, so calls must pair in last-in, first-out order.
 */
package com.transsion.kolun.util;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 统计代码执行时间工具类
 */
public final class TimingTrace {
    private final Deque<Pair<String, Long>> mStartTimes = new ArrayDeque<>();
    private final String mTag;
    private final long mWarnDuration;

    public TimingTrace(String tag) {
        mTag = tag;
        mWarnDuration = 10;
    }

    public TimingTrace(String tag, long warnDurationMs) {
        mTag = tag;
        mWarnDuration = warnDurationMs;
    }

    public void logDuration(String name, long durationMs) {
        // The comparison is strict: with the default of 10 ms, 10 ms logs at debug and 11 ms
        // warns.
        if (durationMs > mWarnDuration) {
            KolunLog.w(mTag, name + " took to complete: " + durationMs + "ms");
        } else {
            KolunLog.d(mTag, name + " took to complete: " + durationMs + "ms");
        }
    }

    public void traceBegin(String name) {
        mStartTimes.push(Pair.create(name, SystemClock.elapsedRealtime()));
    }

    public void traceEnd() {
        // Throws NoSuchElementException when no traceBegin is pending.
        Pair<String, Long> pair = mStartTimes.pop();
        logDuration(pair.first, SystemClock.elapsedRealtime() - pair.second);
    }
}

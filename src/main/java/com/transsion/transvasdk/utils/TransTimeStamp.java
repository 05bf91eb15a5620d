package com.transsion.transvasdk.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named time marks of one voice bot round, in milliseconds since the epoch. A mark never recorded
 * reads as 0.
 */
public class TransTimeStamp {
    private static final TransTimeStamp INSTANCE = new TransTimeStamp();

    private final ConcurrentHashMap<String, Long> mVbTimeStamps = new ConcurrentHashMap<>();

    private TransTimeStamp() {
    }

    public static TransTimeStamp getInstance() {
        return INSTANCE;
    }

    public void recordVbTimeStamp(String name) {
        mVbTimeStamps.put(name, System.currentTimeMillis());
    }

    public long getVbTimeStamp(String name) {
        Long time = mVbTimeStamps.get(name);
        return time == null ? 0 : time;
    }

    /**
     * The finish mark minus the start mark.
     */
    public long getVbTimeStampOffset(String start, String finish) {
        return getVbTimeStamp(finish) - getVbTimeStamp(start);
    }

    public void clearVbTimeStamp() {
        mVbTimeStamps.clear();
    }
}

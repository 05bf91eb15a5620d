package com.transsion.devices.evrevan;

/**
 * The watch's value helper, one shared instance. Only the scale division is written: the watch
 * sends scaled integers, so 300 divided by 100.0f reads as 3.0.
 */
public final class ResultKt {
    private static final ResultKt INSTANCE = new ResultKt();

    public static ResultKt getInstance() {
        return INSTANCE;
    }

    public static float divide(int value, float divisor) {
        return value / divisor;
    }
}

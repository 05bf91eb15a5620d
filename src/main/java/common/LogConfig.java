package common;

import android.content.Context;

/**
 * State of the firmware upgrade: the context the BLE client is created from, and the version
 * that the device reported as new.
 */
public final class LogConfig {

    public static Context context;
    public static String firmwareVersion;

    private LogConfig() {
    }
}

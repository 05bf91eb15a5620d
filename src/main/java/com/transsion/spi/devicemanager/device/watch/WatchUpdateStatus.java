package com.transsion.spi.devicemanager.device.watch;

/**
 * Watch firmware update status values
 */
public final class WatchUpdateStatus {
    /**
     * Holds only constants; the private constructor keeps INSTANCE the sole object. Status codes
     * run from 1 to 5.
     */
    public static final WatchUpdateStatus INSTANCE = new WatchUpdateStatus();

    // Update timed out
    public static final int STATUS_UPDATE_OVERTIME = 1;

    // No need to upgrade
    public static final int STATUS_UPDATE_VERSION_LATEST = 2;

    // There is a new version
    public static final int STATUS_UPDATE_NEW_VERSION = 3;

    // Upgrade successful
    public static final int STATUS_UPDATE_SUCCESS = 4;

    // Upgrade failed
    public static final int STATUS_UPDATE_FAIL = 5;

    private WatchUpdateStatus() {}
}

package app.ble3;

/**
 * Whether a GATT operation is in flight. The GATT callbacks clear busy under lock once the watch
 * answers; queued steps wait while it is set.
 */
public final class BleConnectionState {
    private static BleConnectionState instance;

    public final Object lock = new Object();
    public volatile boolean busy;

    public static synchronized BleConnectionState getInstance() {
        if (instance == null) {
            instance = new BleConnectionState();
        }
        return instance;
    }
}

package blelog;

import android.util.Log;

/**
 * Log of the BLE scanner; writes nothing while settings.enabled is false.
 */
public final class BleLogger {
    public static final Settings settings = new Settings();

    private BleLogger() {
    }

    public static void log(String format, Object... args) {
        if (settings.enabled) {
            Log.d("BleLogger", String.format(format, args));
        }
    }

    public static final class Settings {
        public volatile boolean enabled;
    }
}

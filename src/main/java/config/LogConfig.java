package config;

/**
 * Checks used while the BLE client's components are built.
 */
public final class LogConfig {

    private LogConfig() {
    }

    // A builder value that was never set stops the build
    public static <T> void checkRequirement(Class<T> type, T value) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("A provided value is null");
        }
        return value;
    }
}

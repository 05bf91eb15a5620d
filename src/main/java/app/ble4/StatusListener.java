/*
 * Callback for enabled toggles, plus status and value changes with success flags.
 */
package app.ble4;

public interface StatusListener {
    void onEnabledChanged(boolean enabled);

    void onStatusChanged(int status, boolean success);

    void onValueChanged(int value, boolean success);
}

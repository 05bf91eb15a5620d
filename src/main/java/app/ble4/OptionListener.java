/*
 * Callback that receives a changed integer option with a success flag.
 */
package app.ble4;

public interface OptionListener {
    void onOptionChanged(int option, boolean success);
}

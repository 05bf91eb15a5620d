/*
 * Callback that receives a changed integer value together with a success flag.
 */
package app.ble4;

public interface ChangeListener {
    void onChanged(int value, boolean success);
}

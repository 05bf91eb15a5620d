/*
 * Callback that receives a changed integer state with a success flag.
 */
package app.ble4;

public interface StateListener {
    void onStateChanged(int state, boolean success);
}

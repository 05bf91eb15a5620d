/*
 * Single-method callback that receives a changed integer index value.
 */
package app.ble4;

public interface IndexListener {
    void onIndexChanged(int index);
}

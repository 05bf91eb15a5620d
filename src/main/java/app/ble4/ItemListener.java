/*
 * Callback for an item changed or removed at an index, each with a success flag.
 */
package app.ble4;

public interface ItemListener {
    void onItemChanged(int index, boolean success);

    void onItemRemoved(int index, boolean success);
}

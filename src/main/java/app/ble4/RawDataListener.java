/*
 * Callback for two byte-array deliveries, received data and raw data, each with a success flag.
 */
package app.ble4;

public interface RawDataListener {
    void onDataReceived(boolean success, byte[] data);

    void onRawData(boolean success, byte[] data);
}

package callback;

/**
 * Result of one write to the band: the code that the BLE layer reports for it.
 */
public interface ResponseCallback {
    void onResponse(int code);
}

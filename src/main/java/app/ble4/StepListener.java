package app.ble4;

/**
 * Reports the contact sync status and the count of contacts sent.
 */
public interface StepListener {
    void onContactsSync(int status);

    void onCountChanged(int count);
}

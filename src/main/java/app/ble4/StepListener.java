package app.ble4;

/**
 * Reports a received int value and a changed int count.
 */
public interface StepListener {
    void onValueReceived(int value);

    void onCountChanged(int count);
}

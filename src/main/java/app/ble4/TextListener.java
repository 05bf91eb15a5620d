/*
 * Callback for received text strings and a finished signal.
 */
package app.ble4;

public interface TextListener {
    void onFinished();

    void onTextReceived(String text);
}

/*
 * Callback that receives integer codes and a separate completion signal.
 */
package app.ble4;

public interface CodeListener {
    void onCodeReceived(int code);

    void onComplete();
}

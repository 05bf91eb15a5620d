/*
 * Posts UI text for two protocol codes and for file events, and leaves every other protocol
 * callback empty. Code 100 posts a StatusTextTask, code 101 a BluetoothStatusTextUpdater, and
 * onFile a FileTransferTextUpdater, each on the main thread via the activity.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.ui.ObrevoMainActivity;
import com.obrevo.protocol.utils.FileTransfer;

import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.transfer2.ProtocolListener;

public final class SimpleStateCallback implements ProtocolListener {
    public final ObrevoMainActivity activity;
    public final TextView textView;

    public SimpleStateCallback(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    /**
     * Status bytes are dropped here, unlike listeners that wrap them in DataTransferStatusTask.
     */
    @Override
    public void onStatusByte(byte b, int s) {
    }

    @Override
    public void onCode(int code) {
        switch (code) {
            case 100:
                // 在主线程更新UI
                activity.runOnUiThread(new StatusTextTask(textView, 1));
                break;
            case 101:
                // 在主线程更新UI
                activity.runOnUiThread(new BluetoothStatusTextUpdater(textView, 0));
                break;
        }

    }

    @Override
    public void onState(BloodPressure bloodPressure) {
    }

    @Override
    public void onIndex(int i) {
    }

    @Override
    public void onMessage(BloodOxygen bloodOxygen) {
    }

    @Override
    public void onFlag(byte b, int i) {
    }

    @Override
    public void onFile(String path, FileTransfer fileTransfer) {
        // The trailing 0 differs from the 1 that ConnectionStateCallback and the 2 that
        // TransferProgressCallback pass for the same kind of task.
        FileTransferTextUpdater fileTransferTextUpdater =
                new FileTransferTextUpdater(textView, path, fileTransfer, 0);
        activity.runOnUiThread(fileTransferTextUpdater);
    }

    @Override
    public void onName(String string) {
    }
}

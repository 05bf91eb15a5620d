/*
 * Forwards protocol events to the UI thread by wrapping each one in a task bound to the shared
 * TextView and posting it through the activity. Three callbacks act: onStatusByte and onFile each
 * post one task, and onCode picks a task or inline text by code; the remaining callbacks return
 * without doing anything. Both fields are final and set once in the constructor, so every task
 * targets the same view.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.ui.ObrevoMainActivity;
import com.obrevo.protocol.utils.FileTransfer;

import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.transfer2.ProtocolListener;

public final class ConnectionStateCallback implements ProtocolListener {
    public final ObrevoMainActivity activity;
    public final TextView textView;

    public ConnectionStateCallback(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onStatusByte(byte b, int s) {
        // The trailing 2 is passed as is; sibling listeners pass 0 or 1 to the same constructor.
        DataTransferStatusTask dataTransferStatusTask =
                new DataTransferStatusTask(textView, b, s, 2);
        // runOnUiThread runs the task at once when already on the main thread and queues it
        // otherwise, so the TextView is only touched on the thread Android requires.
        activity.runOnUiThread(dataTransferStatusTask);
    }

    @Override
    public void onCode(int code) {
        // Codes 100 to 103, 201 and 202 post text to the main thread; any other code is ignored.
        switch (code) {
            case 100:
                // 在主线程更新UI
                activity.runOnUiThread(new PairingRequestRunnable(textView, 7));
                break;
            case 101:
                // 在主线程更新UI
                activity.runOnUiThread(new WifiMessageTextUpdater(textView, 8));
                break;
            case 202:
                // 在主线程更新UI
                activity.runOnUiThread(new P2pMessageTextUpdater(textView, 6));
                break;
            case 201:
                // 在主线程更新UI
                activity.runOnUiThread(new BluetoothStatusTextUpdater(textView, 7));
                break;
            case 102:
                activity.runOnUiThread(() -> textView.setText("gatt服务发现成功!"));
                break;
            case 103:
                activity.runOnUiThread(() -> textView.setText("gatt描述符写(设置通知)成功!"));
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
        FileTransferTextUpdater fileTransferTextUpdater =
                new FileTransferTextUpdater(textView, path, fileTransfer, 1);
        activity.runOnUiThread(fileTransferTextUpdater);
    }

    @Override
    public void onName(String string) {
    }
}

/*
 * Forwards every protocol callback to the main thread: each one builds a task from its arguments
 * and the shared TextView and posts it with runOnUiThread, so no callback touches the view
 * directly. Unlike the simpler listeners, no callback here is empty, and onCode hands all codes to
 * WatchStatusUpdater rather than switching on them.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.ui.ObrevoMainActivity;
import com.obrevo.protocol.utils.FileTransfer;

import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.device6.DeviceNotifyTask;
import app.transfer2.ProtocolListener;
import account.request.DispatchRunnable2;

public final class TransferProgressCallback implements ProtocolListener {

    // 注入的 MainActivity 和 TextView
    public final ObrevoMainActivity activity;
    public final TextView textView;

    /**
     * 构造函数，注入 MainActivity 和 TextView
     *
     * @param activity MainActivity 实例
     * @param textView TextView 实例
     */
    public TransferProgressCallback(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onStatusByte(byte b, int s) {
        // Status bytes go to SportJumpRopeFragment here, not to DataTransferStatusTask as in the
        // other listeners.
        SportJumpRopeFragment transferProgressUpdater =
                new SportJumpRopeFragment(textView, b, s, 1);
        activity.runOnUiThread(transferProgressUpdater);
    }

    @Override
    public void onCode(int code) {
        // Every code, known or not, goes to WatchStatusUpdater; this method does no filtering by
        // code.
        WatchStatusUpdater watchStatusUpdater = new WatchStatusUpdater(code, textView, activity);
        activity.runOnUiThread(watchStatusUpdater);
    }

    @Override
    public void onState(BloodPressure bloodPressure) {
        androidx.room.PayloadDispatchRunnable vitalSignsRunnable = new androidx.room.PayloadDispatchRunnable(textView, 18, bloodPressure);
        activity.runOnUiThread(vitalSignsRunnable);
    }

    @Override
    public void onIndex(int i) {
        // The index comes first, followed by a fixed 2 and then the view.
        DeviceNotifyTask deviceNotifyTask = new DeviceNotifyTask(i, 2, textView);
        activity.runOnUiThread(deviceNotifyTask);
    }

    @Override
    public void onMessage(BloodOxygen bloodOxygen) {
        DispatchRunnable2 messageRunnable2 = new DispatchRunnable2(textView, 23, bloodOxygen);
        activity.runOnUiThread(messageRunnable2);
    }

    @Override
    public void onFlag(byte b, int i) {
        // This uses the three-argument DataTransferStatusTask constructor with the int first and
        // the byte last, not the four-argument one used for status bytes elsewhere.
        DataTransferStatusTask dataTransferStatusTask = new DataTransferStatusTask(i, textView, b);
        activity.runOnUiThread(dataTransferStatusTask);
    }

    @Override
    public void onFile(String path, FileTransfer fileTransfer) {
        FileTransferTextUpdater fileTransferTextUpdater =
                new FileTransferTextUpdater(textView, path, fileTransfer, 2);
        activity.runOnUiThread(fileTransferTextUpdater);
    }

    @Override
    public void onName(String string) {
        // The received name is handed over as the text, with a trailing 0.
        TextUpdateTask textUpdateTask = new TextUpdateTask(textView, string, 0);
        activity.runOnUiThread(textUpdateTask);
    }
}

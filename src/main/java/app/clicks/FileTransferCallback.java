/*
 * Relays file-transfer events to the UI thread: status bytes, codes and file reports each become a
 * task holding the shared TextView, posted through the activity's runOnUiThread so the view is
 * only changed on the main thread.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.ui.ObrevoMainActivity;
import com.obrevo.protocol.utils.FileTransfer;

import app.transfer.ActionRunnable;
import app.transfer2.FileTransferListener;

public final class FileTransferCallback implements FileTransferListener {

    // 注入的 MainActivity 和 TextView
    public final ObrevoMainActivity activity;
    public final TextView textView;

    /**
     * 构造函数，注入 MainActivity 和 TextView
     *
     * @param activity MainActivity 实例
     * @param textView TextView 实例
     */
    public FileTransferCallback(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onStatusByte(byte b, int s) {
        DataTransferStatusTask dataTransferStatusTask = new DataTransferStatusTask(textView, b, s, 1);
        activity.runOnUiThread(dataTransferStatusTask);
    }

    @Override
    public void onCode(int code) {
        // Unlike DeviceEventCallback, the activity comes before the view here, selecting the other
        // WatchStatusUpdater constructor.
        WatchStatusUpdater watchStatusUpdater = new WatchStatusUpdater(code, activity, textView);
        activity.runOnUiThread(watchStatusUpdater);
    }

    @Override
    public void onFile(String path, FileTransfer fileTransfer) {
        // The path and FileTransfer object are passed on unchanged, together with a fixed 5.
        ActionRunnable runnable = new ActionRunnable(textView, 5, path, fileTransfer);
        activity.runOnUiThread(runnable);
    }
}

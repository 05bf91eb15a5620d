/*
 * Handles protocol status codes by posting a text task to the main thread: code 100 posts a
 * StatusTextTask2 and code 101 a StatusTextTask, both bound to the shared TextView, and other
 * codes post nothing.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.ui.ObrevoMainActivity;
import com.obrevo.protocol.utils.FileTransfer;

import kotlin.NotImplementedError;

import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.transfer2.ProtocolListener;

public final class PartialConnectionCallback implements ProtocolListener {
    public final ObrevoMainActivity activity;
    /**
     * Set once in the constructor; every task posted by onCode writes to this view.
     */
    public final TextView textView;

    public PartialConnectionCallback(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onStatusByte(byte b, int s) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onCode(int code) {
        // The switch has no default, so codes other than 100 and 101 leave without any UI change
        // or error.
        switch (code) {
            case 100:
                // 在主线程更新UI
                activity.runOnUiThread(new StatusTextTask2(textView, 10));
                break;
            case 101:
                // 在主线程更新UI
                activity.runOnUiThread(new StatusTextTask(textView, 7));
                break;
        }

    }

    @Override
    public void onState(BloodPressure bloodPressure) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onIndex(int i) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onMessage(BloodOxygen bloodOxygen) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onFlag(byte b, int i) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onFile(String path, FileTransfer fileTransfer) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onName(String string) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}

/*
 * Acts as a GATT server callback that turns device events into UI tasks and posts them to the main
 * thread through the activity, with the shared TextView captured in every task. Status bytes,
 * codes, blood-pressure state, indices, blood-oxygen messages, flags and names each go to a
 * different task class, while onValue, onDescriptorWrite and onService do nothing. The data object
 * or number from the callback is handed to the task unchanged.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.nfbd.CharacteristicReadRequest;
import com.obrevo.protocol.ui.ObrevoMainActivity;

import kotlin.NotImplementedError;

import app.transfer2.GattServerCallback;
import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.ble.message.PhoneCloneInfo;
import app.ble.message.Support5GAndMac;
import app.ble.message.WifiConfig;

public final class DeviceEventCallback implements GattServerCallback {
    public final ObrevoMainActivity activity;
    public final TextView textView;

    // 构造器：接受 ObrevoMainActivity 和 TextView
    public DeviceEventCallback(ObrevoMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onStatusByte(byte b, int s) {
        // Passes 0 as the last argument, where ConnectionStateCallback passes 2 and
        // FileTransferCallback passes 1 to the same constructor.
        DataTransferStatusTask dataTransferStatusTask =
                new DataTransferStatusTask(textView, b, s, 0);
        activity.runOnUiThread(dataTransferStatusTask);
    }

    @Override
    public void onCode(int i) {
        // Argument order here is code, view, activity; FileTransferCallback passes code, activity,
        // view, so the two calls bind to different constructors.
        WatchStatusUpdater deviceStatusTextUpdater =
                new WatchStatusUpdater(i, textView, activity);
        activity.runOnUiThread(deviceStatusTextUpdater);
    }

    @Override
    public void onState(BloodPressure bloodPressure) {
        // Two classes named DispatchRunnable exist in different packages, so both are written with
        // their full package names to keep them apart.
        account.request.DispatchRunnable deviceVitalSignsRunnable =
                new account.request.DispatchRunnable(textView, 12, bloodPressure);
        activity.runOnUiThread(deviceVitalSignsRunnable);
    }

    @Override
    public void onIndex(int i) {
        EcgDataTask ecgDataTask = new EcgDataTask(i, textView);
        activity.runOnUiThread(ecgDataTask);
    }

    @Override
    public void onMessage(BloodOxygen bloodOxygen) {
        app.task.DispatchRunnable phoneMessageRunnable =
                new app.task.DispatchRunnable(textView, 18, bloodOxygen);
        activity.runOnUiThread(phoneMessageRunnable);
    }

    @Override
    public void onFlag(byte b, int i) {
        CommandResultTask commandResultTask = new CommandResultTask(i, textView, b);
        activity.runOnUiThread(commandResultTask);
    }

    @Override
    public void onValue(int i) {
    }

    @Override
    public void onName(String string) {
        androidx.lifecycle.ValueDispatchRunnable callEventUpdater = new androidx.lifecycle.ValueDispatchRunnable(textView, 18, string);
        activity.runOnUiThread(callEventUpdater);
    }

    @Override
    public void onCharacteristicRead(CharacteristicReadRequest request) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onDescriptor(WifiConfig wifiConfig) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onDescriptorWrite(Support5GAndMac support5GAndMac, WifiConfig wifiConfig) {
    }

    @Override
    public void onService(PhoneCloneInfo listItem) {
    }
}

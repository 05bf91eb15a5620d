/*
 * Acts as the GATT server callback for a Wi-Fi exchange: onCode shows a status message for each
 * known code and, for most codes from 300 up, answers the peer by calling a send method on the
 * activity's device-Wi-Fi object. onValue and onService record data from the peer in the
 * activity's pending text and post a task to show it. The shared TextView and activity are final
 * fields, and every view change is posted to the main thread.
 */
package app.clicks;

import android.widget.TextView;

import com.obrevo.protocol.nfbd.CharacteristicReadRequest;
import com.obrevo.protocol.ui.ObrevoMainActivity;

import kotlin.NotImplementedError;

import app.transfer2.GattServerCallback;
import app.ble.message.BloodOxygen;
import app.ble.message.BloodPressure;
import app.ble.message.P2pInfo;
import app.ble.message.PhoneCloneInfo;
import app.ble.message.Support5GAndMac;
import app.ble.message.WifiConfig;
import app.ble.message.WifiConnectType;

public final class WifiDeviceCallback implements GattServerCallback {
    public final TextView textView;
    public final ObrevoMainActivity activity;

    // 构造函数，接收TextView和WelinkMainActivity作为参数
    public WifiDeviceCallback(TextView textView, ObrevoMainActivity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public void onStatusByte(byte b, int s) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void onCode(int code) {
        // msg is assigned exactly once in each case and never after, so it stays effectively final
        // and the lambdas below may capture it.
        String msg;
        switch (code) {
            // Codes 100 to 103 post their text to the main thread, as the codes below do.
            case 100:
                msg = "GATT已经连接成功!";
                activity.runOnUiThread(() -> textView.setText(msg));
                break;
            case 101:
                msg = "GATT已经断开连接!";
                activity.runOnUiThread(() -> textView.setText(msg));
                break;
            case 102:
                msg = "服务发现成功!";
                activity.runOnUiThread(() -> textView.setText(msg));
                break;
            case 103:
                msg = "描述符写(设置通知)成功!";
                activity.runOnUiThread(() -> textView.setText(msg));
                break;
            case 300:
                activity.runOnUiThread(new StatusTextTask(textView, 4));
                // The status text is posted before this check, so it still appears when no
                // device-Wi-Fi object is set; returning here only skips the reply. Since
                // runOnUiThread queues the task when called off the main thread, the send below
                // may run before the text shows.
                if (activity.getDeviceWifi() == null) return;
                // Replies with a WifiConfig built from fixed literal values; the same literal
                // config is sent again in case 309.
                activity.getDeviceWifi().sendCurrentWifiInfo(new WifiConfig(true, "9c:06:1b:53:bb:40", -56, 96, 5785, 60, "192.168.49.56", "192.168.49.1", (byte) 3, "AP12", "12345678"));
                break;
            case 301:
                activity.runOnUiThread(new BluetoothStatusTextUpdater(textView, 4));
                if (activity.getDeviceWifi() == null) return;
                // Both connect-type bytes are 0.
                activity.getDeviceWifi().sendTheFollowingConnectType(new WifiConnectType((byte) 0, (byte) 0));
                break;
            case 302:
                activity.runOnUiThread(new PairingRequestRunnable(textView, 5));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendMacAddress();
                break;
            case 303:
                activity.runOnUiThread(new WifiMessageTextUpdater(textView, 5));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendIpAddress();
                break;
            case 304:
                activity.runOnUiThread(new StatusTextTask2(textView, 5));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendIsSupport5G();
                break;
            case 305:
                activity.runOnUiThread(new StatusTextTask(textView, 5));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendFrequency();
                break;
            // Codes 306 and 310 only post text and send nothing to the peer.
            case 306:
                activity.runOnUiThread(new BluetoothStatusTextUpdater(textView, 5));
                break;
            case 307:
                activity.runOnUiThread(new P2pMessageTextUpdater(textView, 4));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendSupport5GAndMac(new Support5GAndMac(true, "11:22:33:DD:EE:FF"));
                break;
            case 308:
                activity.runOnUiThread(new PairingRequestRunnable(textView, 4));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendP2pInfo(new P2pInfo(true, "11:22:33:DD:EE:FF", "192.168.49.56", 5785));
                break;
            case 309:
                activity.runOnUiThread(new WifiMessageTextUpdater(textView, 4));
                if (activity.getDeviceWifi() == null) return;
                // Sends the Support5GAndMac and WifiConfig together, with the same literals as
                // cases 307 and 300.
                activity.getDeviceWifi().sendWifiInfoAndSupport5GAndMac(new Support5GAndMac(true, "11:22:33:DD:EE:FF"), new WifiConfig(true, "9c:06:1b:53:bb:40", -56, 96, 5785, 60, "192.168.49.56", "192.168.49.1", (byte) 3, "AP12", "12345678"));
                break;
            case 310:
                activity.runOnUiThread(new StatusTextTask2(textView, 4));
                break;
            case 311:
                activity.runOnUiThread(new P2pMessageTextUpdater(textView, 3));
                if (activity.getDeviceWifi() == null) return;
                activity.getDeviceWifi().sendPortNumber();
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
    public void onValue(int i) {
        // Appends rather than replaces: pending text "abc" and port 8080 give "abc\n对端发来端口号：8080
        // ". A null pending text would be concatenated as the word "null".
        activity.setPendingText(activity.getPendingText() + "\n对端发来端口号：" + i + " ");
        // The pending text is set before the task is posted, so the task, which holds the
        // activity, is created after the new line is in place.
        activity.runOnUiThread(new MainActivityTextTask(textView, activity, 8));
    }

    @Override
    public void onName(String string) {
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
    public void onService(PhoneCloneInfo phoneCloneInfo) {
        // String concatenation calls phoneCloneInfo.toString(), or writes "null" if it is null.
        String msg = "对端发来phoneClone信息：" + phoneCloneInfo + " ";
        // Unlike onValue, this replaces the pending text, dropping any port lines added before.
        activity.setPendingText(msg);
        activity.runOnUiThread(new ActivityTextUpdater(textView, activity, 8));
    }
}

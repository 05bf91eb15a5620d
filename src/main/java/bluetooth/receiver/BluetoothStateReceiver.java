/*
 * Reacts to Bluetooth broadcasts by keeping DeviceManager's adapter-enabled and auto-connect state
 * in step, and by disconnecting a device as the adapter starts turning off. Only the adapter
 * STATE_CHANGED action changes any state; the other listed actions just log or read an extra. Null
 * intents, null actions and unlisted actions are ignored.
 */
package bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.transsion.common.utils.LogUtil;
import com.transsion.healthlife.devicemanager.DeviceManager;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * The tag is used by the Log.d calls; the LogUtil calls do not use it.
     */
    public final String tag = "BluetoothBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // This check is needed because a switch on a null String throws NullPointerException.
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.bluetooth.adapter.action.STATE_CHANGED":
                // A missing extra defaults to 0, which matches no case and falls to the default
                // branch.
                switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                    // 10 is BluetoothAdapter.STATE_OFF: Bluetooth is marked disabled and
                    // auto-connect is turned off.
                    case 10:
                        Log.d(tag, "BluetoothBoradcastReceiver onReceive: STATE_OFF");
                        DeviceManager.INSTANCE.refreshBluetoothEnable(false);
                        LogUtil.INSTANCE.debug("BluetoothAdapter.STATE_OFF, set mAutoConnectEnable false");
                        DeviceManager.mAutoConnectEnable = false;
                        return;
                    // 11 is STATE_TURNING_ON, which only logs; state changes wait for STATE_ON.
                    case 11:
                        Log.d(tag, "BluetoothBoradcastReceiver onReceive: STATE_TURNING_ON");
                        return;
                    // 12 is STATE_ON: auto-connect is re-enabled and mAutoConnectTimes is reset to
                    // 0.
                    case 12:
                        Log.d(tag, "BluetoothBoradcastReceiver onReceive: STATE_ON");
                        DeviceManager.INSTANCE.refreshBluetoothEnable(true);
                        LogUtil.INSTANCE.debug("BluetoothAdapter.STATE_ON, set mAutoConnectEnable true");
                        DeviceManager.mAutoConnectEnable = true;
                        DeviceManager.mAutoConnectTimes = 0;
                        return;
                    // 13 is STATE_TURNING_OFF, so the disconnect happens while the adapter is
                    // still up.
                    case 13: {
                        Log.d(tag, "BluetoothBoradcastReceiver onReceive: STATE_TURNING_OFF");
                        // Disconnect the device being connected, or else the last connected one
                        HealthDeviceClient client = DeviceManager.pendingClient.get();
                        Log.d(tag, "onReceive: curConnectingDevice=" + client);
                        // pendingClient is checked first, so a device that is mid-connection wins
                        // over getConnectedClient, and at most one client is disconnected.
                        if (client == null) {
                            client = DeviceManager.INSTANCE.getConnectedClient();
                            Log.d(tag, "onReceive: lastConnectedDevice=" + client);
                            if (client == null) {
                                Log.d(tag, "No connecting or connected device");
                            } else {
                                client.disconnectCurDevice("BluetoothBoradcastReceiver onReceive: STATE_TURNING_OFF");
                            }
                        } else {
                            client.disconnectCurDevice("BluetoothBoradcastReceiver onReceive: STATE_TURNING_OFF");
                        }
                        // Bluetooth is marked disabled during turning off whether or not any
                        // client was found, while the auto-connect fields are left for STATE_OFF
                        // to change.
                        DeviceManager.INSTANCE.refreshBluetoothEnable(false);
                        Log.d(tag, "BluetoothBoradcastReceiver onReceive: STATE_TURNING_OFF end");
                        return;
                    }
                    default:
                        return;
                }
            case "android.bluetooth.device.action.ACL_CONNECTED":
                Log.d(tag, "BluetoothBoradcastReceiver onReceive: ACTION_ACL_CONNECTED");
                return;
            case "android.bluetooth.device.action.PAIRING_REQUEST":
                LogUtil.INSTANCE.info("ACTION_PAIRING_REQUEST");
                return;
            case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                // The profile state is read but its value is not used, so this branch changes
                // nothing.
                if (intent.hasExtra("android.bluetooth.profile.extra.STATE")) {
                    intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                }
                return;
            case "android.bluetooth.device.action.ACL_DISCONNECTED":
                Log.d(tag, "BluetoothBoradcastReceiver onReceive: ACTION_ACL_DISCONNECTED");
                return;
            case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                Log.d(tag, "BluetoothBoradcastReceiver onReceive: ACTION_BOND_STATE_CHANGED");
                // The bond state is read but not used, so this branch only logs.
                if (intent.hasExtra("android.bluetooth.device.extra.BOND_STATE")) {
                    intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
                }
                return;
            default:
                return;
        }
    }
}

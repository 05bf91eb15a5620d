/*
 * Contract for Bluetooth profile events: ACL, bond and connection state changes per device,
 * discovered service UUIDs, and the outcome of obtaining a profile proxy.
 */
package bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

public interface ProfileCallback {
    void onAclState(BluetoothDevice device, int state);

    void onBondState(BluetoothDevice device, int state);

    void onConnectionState(BluetoothDevice device, int state);

    void onServicesDiscovered(BluetoothDevice device, ParcelUuid[] uuids);

    void onProfileProxy(boolean haveSccessful, int profile, BluetoothProfile proxy);

}

// Stand-in for the UTE watch SDK's GATT link manager: no watch is in reach, so a connect or
// disconnect reports the link as down (index 0) to the SDK's state listener.
package connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.ApplicationHolder;
import app.ble4.UteBleConnection;

public final class BtConnectionManager {

    public static final class Link {
        public BluetoothDevice device;
        public final BluetoothManager bluetoothManager;

        Link(BluetoothManager bluetoothManager) {
            this.bluetoothManager = bluetoothManager;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public BluetoothManager getBluetoothManager() {
            return bluetoothManager;
        }
    }

    public static final class Status {
        public int state;
    }

    private static BtConnectionManager instance;
    public final Link connection;
    private final Status status = new Status();

    private BtConnectionManager(Context context) {
        connection = new Link((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));
    }

    public static synchronized BtConnectionManager getInstance() {
        if (instance == null) {
            instance = new BtConnectionManager(getContext());
        }
        return instance;
    }

    public static Context getContext() {
        return ApplicationHolder.sApplication;
    }

    public Link getConnection() {
        return connection;
    }

    public BluetoothDevice getDevice() {
        return connection.device;
    }

    public Status getStatus() {
        return status;
    }

    public void connect(String address) {
        BluetoothAdapter adapter = connection.bluetoothManager.getAdapter();
        connection.device = adapter == null ? null : adapter.getRemoteDevice(address);
        UteBleConnection.getInstance().onIndexChanged(0);
    }

    public void disconnect() {
        connection.device = null;
        UteBleConnection.getInstance().onIndexChanged(0);
    }
}

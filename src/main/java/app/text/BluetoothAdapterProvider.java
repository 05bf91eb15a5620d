/*
 * Supplies the device's default Bluetooth adapter on every get() call through one shared INSTANCE,
 * which BleComponent wraps in its clientFactory.
 */
package app.text;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothAdapterProvider implements x3.c_2 {

    @Override
    public Object get() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static final class InstanceHolder {
        public static final BluetoothAdapterProvider INSTANCE = new BluetoothAdapterProvider();
    }
}

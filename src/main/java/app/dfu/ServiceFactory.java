/*
 * Type-coded factory that builds one of four Bluetooth objects from two providers: a remote device
 * from an address and an adapter holder, an MtuTracker, an OperationsProvider, or a StatusChecker.
 * What both providers must supply depends on the type, so each instance must be wired with
 * providers that match its code.
 */
package app.dfu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import bluetooth.AdapterHolder;
import bluetooth.GattConnection;
import bluetooth.StatusChecker;
import bluetooth.StatusConfig;

import config.LogConfig;

import connection.GattCallback;
import connection.MtuTracker;

import factory.InstanceFactory;

import ops.OperationQueueHandle;
import ops.OperationsProvider;

import provider.InstanceProvider;

public final class ServiceFactory implements InstanceFactory {
    public final int type;
    public final InstanceProvider myfirstArg;
    public final InstanceProvider mysecondArg;

    public ServiceFactory(int type, InstanceProvider arg1, InstanceProvider arg2) {
        this.type = type;
        this.myfirstArg = arg1;
        this.mysecondArg = arg2;
    }

    @Override
    public Object get() {
        int type;
        InstanceProvider arg2;
        InstanceProvider arg1;

        type = this.type;
        arg2 = this.mysecondArg;
        arg1 = this.myfirstArg;

        switch (type) {
            case 0:
                String address = (String) arg1.get();
                AdapterHolder bluetoothAdapterWrapper = (AdapterHolder) arg2.get();
                BluetoothAdapter adapter0 = bluetoothAdapterWrapper.adapter;
                // Without an adapter, the holder's shared missingAdapterError is thrown instead of
                // returning a device, so callers see the same error instance each time.
                if (adapter0 == null) {
                    throw AdapterHolder.missingAdapterError;
                }

                // getRemoteDevice throws IllegalArgumentException for a malformed address, for
                // example one not in the colon-separated hex form.
                BluetoothDevice device = adapter0.getRemoteDevice(address);
                LogConfig.checkNotNull(device);

                return device;
            case 1:
                GattCallback rxBleRadioOperationConnect = (GattCallback) arg1.get();
                // The Integer from the second provider is unboxed, so a null value throws
                // NullPointerException.
                int intValue = ((Integer) arg2.get()).intValue();

                return new MtuTracker(rxBleRadioOperationConnect, intValue);
            case 2:
                GattConnection rxBleConnection = (GattConnection) arg1.get();
                OperationQueueHandle queue = (OperationQueueHandle) arg2.get();

                return new OperationsProvider(rxBleConnection, queue);
            default:
                StatusConfig timeoutConfiguration = (StatusConfig) arg1.get();
                // The second provider must supply a String[][], which is passed to StatusChecker
                // as is.
                String[][] charsets = (String[][]) arg2.get();

                return new StatusChecker(timeoutConfiguration, charsets);
        }
    }
}

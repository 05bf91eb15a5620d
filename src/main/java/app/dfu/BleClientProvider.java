/*
 * Contracts for obtaining a client and for creating a per-address device builder through
 * createDevice.
 */
package app.dfu;

import text.PositiveClickListener;

public interface BleClientProvider {
    com.polidea.rxandroidble3.e_2 getClient();

    interface BleDeviceFactory {
        PositiveClickListener createDevice(String macAddress);
    }
}

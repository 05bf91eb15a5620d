// Stand-in for the BLE client that the evmero watch SDK writes through. No watch is in reach, so
// enabling a notification fails with REQUEST_FAILED and nothing is ever notified.
package ble;

import bluetooth.EcgLightWrapper;

import java.util.UUID;

public class BleDevice {
    public static final int REQUEST_FAILED = -1;

    public void enableNotify(String mac, UUID service, UUID character, EcgLightWrapper response) {
        if (response != null) {
            response.onResponse(REQUEST_FAILED);
        }
    }
}

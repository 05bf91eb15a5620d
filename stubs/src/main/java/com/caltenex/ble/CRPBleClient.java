// Stand-in for the caltenex watch SDK's CRPBleClient. No watch is in reach here: a scan ends at
// once with nothing found.
package com.caltenex.ble;

import android.content.Context;

import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;

import java.util.Collections;

public class CRPBleClient {
    private static final CRPBleClient INSTANCE = new CRPBleClient();
    private final DeviceAction bleDeviceAction = new DeviceAction();

    public static CRPBleClient get() {
        return INSTANCE;
    }

    public static CRPBleClient getInstance(Context context) {
        return INSTANCE;
    }

    public CRPBleDevice getBleDevice(String mac) {
        return new CRPBleDevice(mac);
    }

    public void scanDevice(CRPScanCallback callback, long timeout) {
        callback.onScanComplete(Collections.emptyList());
    }

    public void cancelScan() {
    }

    public DeviceAction getBleDeviceAction() {
        return bleDeviceAction;
    }

    /** Requests to the connected watch; there is none, so they go nowhere. */
    public static class DeviceAction {
        public void getElectricQuantity() {
        }
    }
}

/*
 * Callback for device events: action changes, clears, detected heart-rate records, found
 * BleDataUtils, loaded lists and a start signal.
 */
package app.ble4;

import java.util.ArrayList;

import ble.dispatch.BleDataUtils;
import health.data.HeartRateRecord;

public interface DeviceEventListener {
    void onActionChanged(int action, boolean success);

    void onCleared();

    void onDetected(HeartRateRecord heartRateRecord);

    void onFound(BleDataUtils bleDataUtils);

    void onListLoaded(ArrayList list);

    void onStarted();
}

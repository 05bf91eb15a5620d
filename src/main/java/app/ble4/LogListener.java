/*
 * Callback for step info, received log lists, and empty and loaded signals.
 */
package app.ble4;

import java.util.ArrayList;

import health.data.StepData;

public interface LogListener {
    void onEmpty();

    void onInfoReceived(StepData data);

    void onLoaded();

    void onLogsReceived(ArrayList logs);
}

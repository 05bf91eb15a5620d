/*
 * Callback for single and list session loads, refresh and stop signals, and index switches with a
 * success flag.
 */
package app.ble4;

import java.util.List;

import health.data.LabeledValue;

public interface SessionListener {
    void onRefreshed();

    void onSessionLoaded(LabeledValue data);

    void onSessionsLoaded(List<LabeledValue> items);

    void onStopped();

    void onSwitched(int index, boolean success);
}

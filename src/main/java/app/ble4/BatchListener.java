/*
 * Callback for batch progress results, closing, idle, loaded report items, mute changes, pairing
 * and range results with success flags, and real-time sport data responses.
 */
package app.ble4;

import java.util.List;

import health.data.ReportData;
import realtime.RealTimeSportData;

public interface BatchListener {
    void onBatchResult(int progress, int current, List data, boolean success);

    void onClosed();

    void onIdle();

    void onItemsLoaded(List<ReportData> items);

    void onMuteChanged(boolean mute);

    void onPairResult(int value1, int value2, boolean success);

    void onRangeChanged(int total, int value, boolean success);

    void onResponse(RealTimeSportData response);
}

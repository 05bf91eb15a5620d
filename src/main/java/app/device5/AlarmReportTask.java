/*
 * Builds the text-alarm callback chosen by the action code given at construction. Code 0 sends an
 * alarm report with the handler's parsed settings. Code 1 starts the handler's clear-failure
 * retry. Any other code reports a failed read with no data.
 */
package app.device5;

import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;

public final class AlarmReportTask implements Runnable {
    public final int action;
    public final TextAlarmSyncHandler manager;

    public AlarmReportTask(TextAlarmSyncHandler manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public void run() {
        TextAlarmSyncHandler handler = this.manager;
        switch (this.action) {
            case 0:
                // Reads parsedSettings when run, not when the task is built, so it sends whatever
                // the handler holds at that moment.
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT, handler.parsedSettings));
                return;
            case 1:
                TextAlarmSyncHandler.notifyClearFailureRetry(handler);
                return;
            default:
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
                return;
        }
    }
}

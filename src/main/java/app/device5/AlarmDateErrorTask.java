/*
 * Builds the text-alarm callback chosen by the action code given at construction and runs it
 * against the handler passed in. Code 0 reports a date error with no data. Code 1 starts the
 * handler's setting-failure retry. Any other code reports a successful read carrying the handler's
 * parsed settings.
 */
package app.device5;

import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;

public final class AlarmDateErrorTask implements Runnable {
    public final int action;
    public final TextAlarmSyncHandler manager;

    public AlarmDateErrorTask(TextAlarmSyncHandler manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public void run() {
        TextAlarmSyncHandler handler = this.manager;
        // Only 0 and 1 are singled out, so every other code, negative ones included, takes the
        // read-success branch.
        switch (this.action) {
            case 0:
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.ALARM_REPORT_DATE_ERROR, null));
                return;
            case 1:
                TextAlarmSyncHandler.notifySettingFailureRetry(handler);
                return;
            default:
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAVE, handler.parsedSettings));
                return;
        }
    }
}

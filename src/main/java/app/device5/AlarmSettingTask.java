/*
 * Reports the result of a text-alarm setting to the handler's data listener. Action 0 sends
 * SETTING_SUCCESS with the handler's pending add list. Every other action sends READ_FAIL with no
 * data.
 */
package app.device5;

import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;

public final class AlarmSettingTask implements Runnable {
    public final int action;
    public final TextAlarmSyncHandler manager;

    public AlarmSettingTask(TextAlarmSyncHandler manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public void run() {
        TextAlarmSyncHandler handler = this.manager;
        switch (this.action) {
            case 0:
                // pendingAddList is read when the task runs, so later changes to the handler's
                // list show up in the report.
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_SUCCESS, handler.pendingAddList));
                return;
            default:
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_FAIL, null));
                return;
        }
    }
}

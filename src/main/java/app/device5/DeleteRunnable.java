package app.device5;

import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.util.TextAlarmSp;

public final class DeleteRunnable implements Runnable {
    public final TextAlarmSyncHandler manager;
    public final int action;

    public DeleteRunnable(TextAlarmSyncHandler manager, int action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void run() {
        TextAlarmSyncHandler handler = this.manager;
        // Action 1 reports the committed delete with the list that remains. Any other action
        // answers a read whose CRC equals the stored one, so the stored list is reported as read.
        switch (this.action) {
            case 1:
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_SUCCESS, handler.pendingDeleteList));
                return;
            default:
                handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_SAVE, TextAlarmSp.getInstance(handler.a_5).getTextAlarmSetting(handler.address)));
        }
    }
}

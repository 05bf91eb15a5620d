/*
 * Reports a text-alarm outcome to the owning TextAlarmSyncHandler's data listener, choosing the
 * report by the type fixed at construction. The owner's fields, including parsedSettings, are read
 * when run executes, not when the task is built.
 */
package app.device5;

import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;

public final class AlarmNotifyTask implements Runnable {
    public final int type;
    public final TextAlarmSyncHandler owner;

    public AlarmNotifyTask(TextAlarmSyncHandler owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Type 0 reports DEVICE_ADD_ONE_TEXT_ALARM with the owner's settings, 1 defers to the
        // owner's clear-failure path, and every other value reports READ_SUCCESS_NULL with no
        // data.
        switch (this.type) {
            case 0:
                TextAlarmSyncHandler thisTarget = this.owner;
                thisTarget.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.DEVICE_ADD_ONE_TEXT_ALARM, thisTarget.parsedSettings));
                return;
            case 1:
                TextAlarmSyncHandler.notifyClearFailure(this.owner);
                return;
            default:
                thisTarget = this.owner;
                thisTarget.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.READ_SUCCESS_NULL, null));
                return;
        }
    }
}

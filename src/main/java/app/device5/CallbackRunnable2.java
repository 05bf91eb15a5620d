/*
 * Runnable that delivers a payload to one of three handler listeners chosen by kind, casting both
 * the handler and the payload to the types that listener expects.
 */
package app.device5;

import com.evmero.protocol.a_2;
import com.evmero.protocol.model.datas.AutoDetectStateData;
import com.evmero.protocol.model.datas.HeartWaringData;
import com.evmero.protocol.model.settings.Alarm2Setting;

public final class CallbackRunnable2 implements Runnable{
    public final int kind;
    public final a_2 baseImpl;
    public final Object payload;

    public CallbackRunnable2(a_2 baseImpl, Object payload, int kind) {
        this.kind = kind;
        this.baseImpl = baseImpl;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((HeartWarningHandler) baseImpl).heartWarningListener.onHeartWaringDataChange(((HeartWaringData) payload));
                break;
            case 1:
                ((Spo2h24HourProtocol) baseImpl).listener.onS22AutoDetectStateChangeListener(((AutoDetectStateData) payload));
                break;
            // Any kind other than 0 or 1 lands here, so a wrong kind fails with a
            // ClassCastException unless baseImpl is an AlarmSyncCommand.
            default:
                ((AlarmSyncCommand) baseImpl).alarmDataListener.onAlarmDataChangeListener(((Alarm2Setting) payload));
                break;
        }
    }
}

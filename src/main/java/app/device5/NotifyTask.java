/*
 * Delivers a parsed device report to the listener held by one of several command objects, chosen
 * by kind: 0 GPS report, 1 breath-break reminder, 2 sport-model state, 3 low-power data, and any
 * other value temperature detection. The creator must pair kind with a matching target class and
 * payload type, because both are cast when the task runs; a mismatch throws ClassCastException.
 * The chosen listener field must already be set.
 */
package app.device5;

import com.evmero.protocol.a_2;
import com.evmero.protocol.model.datas.BreathBreakRemindData;
import com.evmero.protocol.model.datas.LowPowerData;
import com.evmero.protocol.model.datas.ReportGpsData;
import com.evmero.protocol.model.datas.SportModelStateData;
import com.evmero.protocol.model.datas.TemptureDetectData;

public final class NotifyTask implements Runnable {
    public final int kind;
    public final a_2 target;
    public final Object payload;

    public NotifyTask(a_2 target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind is fixed at construction, so one task always makes the same single listener call.
        switch (kind) {
            case 0: {
                GpsNotifier locationCommand = (GpsNotifier) target;
                ReportGpsData data = (ReportGpsData) payload;
                locationCommand.appReportGpsListener.onReportGpsDataDataChange(data);
                break;
            }
            case 1: {
                BreathBreakRemindCommand breathCommand = (BreathBreakRemindCommand) target;
                BreathBreakRemindData data = (BreathBreakRemindData) payload;
                breathCommand.breathListener.onSpo2hBreathBreakRemainDataChange(data);
                break;
            }
            case 2: {
                SportModelStateHandler sportHandler = (SportModelStateHandler) target;
                SportModelStateData data = (SportModelStateData) payload;
                sportHandler.listener.onSportModelStateChange(data);
                break;
            }
            case 3: {
                LowPowerHandler lowPowerHandler = (LowPowerHandler) target;
                LowPowerData data = (LowPowerData) payload;
                lowPowerHandler.lowPowerListener.onLowpowerDataDataChange(data);
                break;
            }
            // Every kind outside 0 to 3 lands here, so an unknown kind is treated as temperature
            // data.
            default: {
                TemperatureDetectCommand temperatureCommand = (TemperatureDetectCommand) target;
                TemptureDetectData data = (TemptureDetectData) payload;
                temperatureCommand.temperatureListener.onDataChange(data);
                break;
            }
        }
    }
}

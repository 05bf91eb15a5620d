/*
 * Forwards one parsed result to the listener held by a command object, with the type choosing both
 * the class that target is cast to and the class of payload. A type that does not match the
 * objects passed in fails with ClassCastException only when run executes, not at construction.
 */
package app.device5;

import app.device.AppHelpers;

import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.datas.SportData;

public final class DataDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public DataDispatchTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each listener is read from its target when run executes, so a listener replaced between
        // construction and execution is the one that receives the data.
        switch (this.type) {
            case 0:
                BreathCommand breathCommand = (BreathCommand) this.target;
                BreathData localBreathData = (BreathData) this.payload;
                breathCommand.breathDataListener.onDataChange(localBreathData);
                return;
            case 1:
                ResponseReader responseReader = (ResponseReader) this.target;
                byte[] localData = (byte[]) this.payload;
                // Only the byte at index 2 is passed on, so the payload array must hold at least
                // three bytes.
                responseReader.responseListener.response(localData[2]);
                return;
            case 2:
                Spo2hHandler spo2hHandler = (Spo2hHandler) this.target;
                Spo2hData localSpo2hData = (Spo2hData) this.payload;
                spo2hHandler.listener.onSpO2HADataChange(localSpo2hData);
                return;
            case 3:
                SportCommand sportCommand = (SportCommand) this.target;
                SportData localSportData = (SportData) this.payload;
                sportCommand.sportDataListener.onSportDataChange(localSportData);
                return;
            default:
                AppHelpers.failIfNotNull(this.target);
                // Types other than 0 to 3 always end in an exception.
                throw null;
        }
    }
}

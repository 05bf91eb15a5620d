package tasks;

import app.device5.BloodGlucoseHandler;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;

/**
 * Reports a status code to a listener chosen by kind; any other kind does nothing.
 */
public final class StatusTask implements Runnable {
    public final int code;
    public final Object target;
    public final EBloodGlucoseStatus status;
    public final int kind;

    public StatusTask(int code, Object target, EBloodGlucoseStatus status, int kind) {
        this.code = code;
        this.target = target;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The watch answered a detection with a status that is neither enabled nor
                // detecting.
                ((BloodGlucoseHandler) target).listener.onDetectError(code, status);
                break;
        }
    }
}

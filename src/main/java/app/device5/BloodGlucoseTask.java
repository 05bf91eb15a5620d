/*
 * Builds the blood-glucose callback chosen by the action code. Code 0 reports multi-adjusting
 * setting success, but only if the listener is set. Any other code reports that detection stopped.
 */
package app.device5;

import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener;

public final class BloodGlucoseTask implements Runnable {
    public final int action;
    public final BloodGlucoseHandler manager;

    public BloodGlucoseTask(BloodGlucoseHandler manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public void run() {
        BloodGlucoseHandler handler = this.manager;
        switch (this.action) {
            case 0:
                // The listener is read from the handler when the task runs, not when it is built.
                IBloodGlucoseChangeListener listener = handler.listener;
                if (listener != null) {
                    listener.onBGMultipleAdjustingSettingSuccess();
                }
                return;
            default:
                handler.listener.onBloodGlucoseStopDetect();
                return;
        }
    }
}

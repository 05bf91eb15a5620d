package app.device5;

import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;

/**
 * Calls inPttModel when values[3] is 1 and outPttModel when it is 2; any other value does nothing.
 */
public final class PttStateTask implements Runnable {
    public final int[] values;
    public final IDeviceControlPhoneModelState listener;

    public PttStateTask(int[] values, IDeviceControlPhoneModelState listener) {
        this.values = values;
        this.listener = listener;
    }

    @Override
    public void run() {
        int subType;
        if ((subType = this.values[3]) == 1) {
            this.listener.inPttModel();
        } else if (subType == 2) {
            this.listener.outPttModel();
        }
    }
}

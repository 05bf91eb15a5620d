/*
 * Holds one shared instance that passes a firmware-update status to a registered callback at most
 * once, logging the state before the callback runs.
 */
package ble.callback;

import app.text.MathTextHelper;

import com.caltenex.ble.conn.callback.CRPDeviceDfuStatusCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDfuTypeCallback;

public final class DfuStatusNotifier {
    /**
     * The nested holder class creates the single instance when it is first accessed, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static final class Holder {
        public static final DfuStatusNotifier INSTANCE = new DfuStatusNotifier();
    }

    public CRPDeviceDfuStatusCallback statusCallback;
    public CRPDeviceDfuTypeCallback typeCallback;
    public boolean statusReported = false;
    public boolean typeReported = false;

    /**
     * Only the first state is reported while a callback is set. The flag is set before the
     * callback runs, so later calls are dropped until something resets statusReported.
     */
    public void notifyStatus(int state) {
        if (statusCallback != null && !statusReported) {
            statusReported = true;
            MathTextHelper.bleLogDebug("onDeviceDfuStatus state: ", state);
            statusCallback.onDeviceDfuStatus(state);
        }
    }
}

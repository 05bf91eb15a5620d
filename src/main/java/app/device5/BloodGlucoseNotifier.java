/*
 * Runnable that gives the owner's listener the adjusting flag and the raw glucose divided by 100,
 * so 560 arrives as 5.6. Byte 2 of the data picks the setting callback when it is 1 and the read
 * callback otherwise. Nothing happens when the owner has no listener.
 */
package app.device5;

import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener;

public final class BloodGlucoseNotifier implements Runnable {
    public final BloodGlucoseHandler owner;
    public final byte[] data;
    public final boolean adjusting;
    public final int rawGlucose;

    public BloodGlucoseNotifier(BloodGlucoseHandler owner, byte[] data, boolean adjusting, int rawGlucose) {
        this.owner = owner;
        this.data = data;
        this.adjusting = adjusting;
        this.rawGlucose = rawGlucose;
    }

    @Override
    public final void run() {
        IBloodGlucoseChangeListener listener = owner.listener;
        if (listener != null) {
            if (data[2] == 1) {
                listener.onBloodGlucoseAdjustingSettingSuccess(adjusting, rawGlucose / 100.0F);
            } else {
                listener.onBloodGlucoseAdjustingReadSuccess(adjusting, rawGlucose / 100.0F);
            }
        }
    }
}

/*
 * A timer task that takes the next 25 values from the buffer's ecgValues, starting at its offset,
 * and passes them to the buffer's listener through onEcgADCChange.
 */
package app.utils;

import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EcgPollTask extends TimerTask {
    public final EcgBuffer buffer;

    public EcgPollTask(EcgBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        EcgBuffer owner = this.buffer;
        int[] adcValues = null;
        CopyOnWriteArrayList<Integer> ecgValues = owner.ecgValues;
        // With offset 50, a list of 74 sends nothing and a list of 75 sends values 50 to 74,
        // setting offset to 75.
        if (ecgValues.size() >= owner.offset + 25) {
            adcValues = new int[25];
            for (int i = owner.offset; i < owner.offset + 25; i++) {
                adcValues[i - owner.offset] = ((Integer) ecgValues.get(i)).intValue();
            }
            owner.offset += 25;
        }
        if (adcValues != null && adcValues.length != 0) {
            owner.listener.onEcgADCChange(adcValues);
        }
    }
}

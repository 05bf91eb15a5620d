/*
 * Shared state for a 25-sample ECG feed. EcgPollTask reads ecgValues from offset on and advances
 * offset. The other lists, the JNIChange instance and the Timer are kept here for their users.
 * reset empties all four lists, rewinds offset and swaps in a new Timer.
 */
package app.utils;

import com.evmero.protocol.listener.data.IECGDetectListener;
import com.vp.cso.hrvreport.JNIChange;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EcgBuffer {
    /**
     * CopyOnWriteArrayList lets a timer thread read entries while another thread appends, and each
     * write copies the backing array.
     */
    public final CopyOnWriteArrayList<Integer> adcValues = new CopyOnWriteArrayList();
    public final JNIChange jniChange;
    public final IECGDetectListener listener;
    /**
     * offset is the index of the next ecgValues entry that EcgPollTask hasn't delivered yet.
     */
    public int offset = 0;
    public final CopyOnWriteArrayList<Integer> ecgValues = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList<Integer> rawValues = new CopyOnWriteArrayList();
    public Timer timer = new Timer();
    public final CopyOnWriteArrayList<Integer> waveValues = new CopyOnWriteArrayList();

    public EcgBuffer(JNIChange jNIChange, IECGDetectListener iECGDetectListener) {
        this.jniChange = jNIChange;
        this.listener = iECGDetectListener;
    }

    /**
     * reset also clears ecgValues, so any values not yet polled are lost and polling restarts at
     * index 0.
     */
    public final void reset() {
        this.offset = 0;
        if (!this.rawValues.isEmpty()) {
            this.rawValues.clear();
        }
        if (!this.waveValues.isEmpty()) {
            this.waveValues.clear();
        }
        if (!this.adcValues.isEmpty()) {
            this.adcValues.clear();
        }
        if (!this.ecgValues.isEmpty()) {
            this.ecgValues.clear();
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
    }
}

/*
 * Buffers ECG sample lists and feeds the ADC values to a listener in chunks of 10. The Sampler
 * timer task takes the next 10 values from adcValues at offset on each run and passes them to
 * onEcgADCChange. The ECG type is read from the SDK's stored settings when the stream is built,
 * using VPOperateManager.mContext. reset clears all the lists, rewinds offset and replaces the
 * Timer.
 */
package app.utils;

import android.content.Context;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Ecg10Stream {
    public final CopyOnWriteArrayList<Integer> adcValues = new CopyOnWriteArrayList<>();
    public int ecgType = 0;
    public final IECGDetectListener listener;
    /**
     * offset is the index in adcValues of the first value not yet sent. Sampler moves it on and
     * reset sets it back to zero.
     */
    public int offset = 0;
    /**
     * A single task is created for each stream, and reset replaces the Timer but not this task. A
     * TimerTask that has been scheduled once can't be scheduled again.
     */
    public final Sampler sampler = new Sampler();

    public final class Sampler extends TimerTask {
        @Override
        public final void run() {
            Ecg10Stream stream = Ecg10Stream.this;
            if (stream.listener != null) {
                CopyOnWriteArrayList<Integer> adc = stream.adcValues;
                int[] chunk = null;
                // A chunk is sent only when 10 unsent values exist. With offset 20, a list of 29
                // sends nothing, while a list of 30 sends values 20 to 29 and sets offset to 30.
                if (adc.size() >= stream.offset + 10) {
                    chunk = new int[10];
                    for (int i = stream.offset; i < stream.offset + 10; i++) {
                        chunk[i - stream.offset] = adc.get(i).intValue();
                    }
                    stream.offset += 10;
                }

                if (chunk != null && chunk.length != 0) {
                    stream.listener.onEcgADCChange(chunk);
                }
            }
        }
    }

    public Timer timer = new Timer();
    public final CopyOnWriteArrayList<Integer> rawValues = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Integer> waveValues = new CopyOnWriteArrayList<>();

    public Ecg10Stream(IECGDetectListener iECGDetectListener) {
        this.listener = iECGDetectListener;
        Context context = VPOperateManager.mContext;
        VpSpGetUtil instance = VpSpGetUtil.getVpSpVariInstance(context);
        this.ecgType = instance.getECGType();
    }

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
        // A cancelled Timer can't schedule new tasks, which is why a fresh Timer is created
        // afterwards.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
    }
}

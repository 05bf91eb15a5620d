/*
 * Turns step-count reports into step and distance deltas: stepListener compares each count with
 * lastStep, sends positive changes to stepDeltaCallback, and can append a timestamped line to
 * writer. lastStep and writer are public mutable fields that the listener reads on each call.
 * getCurrentStep reads today's total from StepUtil and leaves lastStep as it is.
 */
package com.transsion.module.sport.maps.lcoation;

import android.text.format.DateFormat;

import com.transsion.common.step.StepListener;
import com.transsion.common.step.StepUtil;
import com.transsion.common.utils.LogUtil;

import java.io.BufferedWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import location.log.LogFileWriter;

public final class StepRecorder {
    public final Function2<Integer, Float, Unit> stepDeltaCallback;
    /**
     * Starts at 0, so the first report only sets the baseline: a count of 1200 fires no callback.
     */
    public int lastStep;
    // optional file that every step change is written to
    public LogFileWriter writer;

    public StepRecorder(
            Function2<? super Integer, ? super Float, Unit> stepDeltaCallback) {
        this.stepDeltaCallback = (Function2<Integer, Float, Unit>) stepDeltaCallback;
    }

    public static int getCurrentStep() {
        LogUtil.d("getCurrentStep " + StepUtil.INSTANCE.getTodayStepCount());

        // Reads the count again, so the value returned may differ from the one just logged.
        return StepUtil.INSTANCE.getTodayStepCount();
    }

    public final StepListener stepListener = new StepListener() {
        @Override
        public void onStepChanged(int step, int calories) {
            // estimated distance at 0.75 per step
            float distanceDelta = 0.75f * (step - lastStep);
            // With lastStep 1200 and step 1210 the delta is 7.5, so invoke(10, 7.5) runs; a lower
            // count gives a negative delta and no callback.
            if (distanceDelta > 0 && lastStep > 0) {
                stepDeltaCallback.invoke(step - lastStep,distanceDelta);
            }

            LogUtil.d("step record change " + step + "  " + lastStep + "}");

            // Updated even when no callback fired, so a lower count becomes the new baseline.
            lastStep = step;
            LogFileWriter w=writer;
            if(w!=null){
                BufferedWriter debugWriter=w.writer;
                if(debugWriter!=null){
                    try {
                        // The flag is kept on the LogFileWriter, so the header is written once for
                        // each writer.
                        if (!w.headerWritten) {
                            CharSequence timestamp = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                            debugWriter.write(String.format("%s\n", timestamp));
                            w.headerWritten = true;
                        }
                        CharSequence time = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                        debugWriter.write(String.format("%s,%d", time, step));
                        debugWriter.newLine();
                    } catch (Exception e) {
                        LogUtil.d("write error " + e.getMessage());
                    }
                }
            }

        }
    };
}

package app.device5;

/**
 * Delivers a glucose reading taken during detection, with the detection's progress. The raw value
 * is in hundredths, as in BloodGlucoseNotifier.
 */
public final class BloodGlucoseValueTask implements Runnable {
    public final BloodGlucoseHandler owner;
    public final int progress;
    public final int rawGlucose;

    public BloodGlucoseValueTask(BloodGlucoseHandler owner, int progress, int rawGlucose) {
        this.owner = owner;
        this.progress = progress;
        this.rawGlucose = rawGlucose;
    }

    @Override
    public final void run() {
        owner.listener.onBloodGlucoseDetect(progress, rawGlucose / 100.0F);
    }
}

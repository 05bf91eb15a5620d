/*
 * Pairs one shared PeakDetector with a per-holder sample list; the first holder constructed
 * creates the detector, and every later holder reuses that same instance.
 */
package core.signal;

import java.util.ArrayList;

public final class DetectorHolder {
    public static DetectorHolder instance;
    public static int capacity = 1000;
    public final PeakDetector peakDetector;
    public ArrayList<Double> sampleBuffer;

    public DetectorHolder() {
        // Every holder shares PeakDetector.instance; the first holder creates it.
        if (PeakDetector.instance == null) {
            PeakDetector.instance = new PeakDetector();
        }
        peakDetector = PeakDetector.instance;
        sampleBuffer = new ArrayList<>();
    }
}

package core.signal;

import java.util.ArrayList;

import health.data.SharedDetector;

public final class DetectorHolder {
    public static DetectorHolder instance;
    public static int capacity = 1000;
    public final SharedDetector peakDetector;
    public ArrayList<Double> sampleBuffer;

    public DetectorHolder() {
        // Every holder shares SharedDetector.instance; the first holder creates it.
        if (SharedDetector.instance == null) {
            SharedDetector.instance = new SharedDetector();
        }
        peakDetector = SharedDetector.instance;
        sampleBuffer = new ArrayList<>();
    }
}

/*
 * Finds peaks in a stream of sample windows and turns the gaps between accepted peaks into an
 * integer rate. Each detectPeak call advances counters, scores the window with a centred weighted
 * difference and grows a streak as that score crosses three adaptive thresholds in quick
 * succession; a streak above 2 takes the window's strongest local extremum as a candidate. A
 * candidate is appended to the peak history, or, if it comes too soon, scored against the previous
 * peak and may replace it. Every 200 calls the thresholds are rebuilt from recent maximum scores,
 * so each call depends on the state left by earlier ones.
 */
package core.signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Detects peaks in a sample window and derives a rate from the intervals between them.
 */
public final class PeakDetector {
    /** The detector that every DetectorHolder shares. */
    public static PeakDetector instance;
    /**
     * Gaps in calls between consecutive accepted peaks, added only when strictly between
     * minInterval and maxInterval; the returned rate comes from the mean of the newest six.
     */
    public final ArrayList<Integer> intervals = new ArrayList<>();
    /**
     * Signed buffer values of accepted peaks, newest last; a late stronger candidate can overwrite
     * the last entry.
     */
    public final ArrayList<Double> peaks = new ArrayList<>();
    /**
     * Holds the gap before each accepted peak after the first, recorded whatever its size, so its
     * last entry is the distance between the two newest peaks.
     */
    public final ArrayList<Integer> peakIndices = new ArrayList<>();
    public final int multiplier = 2;
    public final int offset = 1;
    public final int windowSize = 100;
    public final double alpha_high = 0.2;
    public final double alpha_mid = 0.3;
    public final double alpha_low = 0.125;
    /**
     * Divided by the mean interval to give the returned rate: a mean of 60 gives 100, a mean of 70
     * gives 85 after truncation to int.
     */
    public final int scaleFactor = 6000;
    /**
     * Gaps must lie strictly between minInterval and maxInterval to enter intervals; a candidate
     * fewer than minInterval calls after the last peak also counts as too close.
     */
    public final int maxInterval = 142;
    public final int minInterval = 30;
    /**
     * Number of newest intervals or peaks that the averages and variances look at.
     */
    public final int windowLen = 6;
    public final int minPeakDist;
    public final int nearGap;
    /**
     * Starts at 1 and rises with each threshold update; from 9 on it is held between 9 and 12 to
     * pace the base refresh.
     */
    public int cycleCount = 1;
    /**
     * All three thresholds start at 0, so before the first update any positive score counts as a
     * rise and any negative one as a dip.
     */
    public double highThreshold;
    public double midThreshold;
    public double lowThreshold;
    public boolean pause = false;
    public int order = 2;
    /**
     * Offsets added to the thresholds, each 0.1 of the chosen maximum score, with 2 more for
     * baseB.
     */
    public double baseA, baseB, baseC;
    /**
     * Counts every call and serves as the time stamp for the last rise, high and dip crossings.
     */
    public int index = 0;
    /**
     * Calls since the last threshold update; reaching 200 triggers one.
     */
    public int count = 0;
    public int windowCount = 0;
    /**
     * False until the first candidate appears; that candidate only sets it and is otherwise
     * dropped.
     */
    public boolean state = false;
    /**
     * Chooses between a median over a whole list and over its last six entries; set false before
     * peak amplitudes are compared and true during threshold updates.
     */
    public boolean fullMedian = false;
    /**
     * Largest window score since the last threshold update, fed into scoreHistory.
     */
    public double maxValue = -1e6;
    public double floorValue = -1e6;

    public double noiseFloor = 0.0;

    /**
     * Start far apart and far in the past so the first crossings are never within minPeakDist or
     * nearGap of each other.
     */
    public int lastDipIndex = -20000;
    public int lastHighIndex = -10000;
    public int lastRiseIndex = -30000;
    /**
     * Grows as rise, high and dip crossings follow each other closely; above 2 it triggers a
     * candidate search.
     */
    public int streak = 0;
    public int pendingCount = 0;
    public int skipCount = 0;

    /**
     * Calls since the last peak was appended or replaced; used as the new interval.
     */
    public int gapCount = 0;
    public boolean ready = false;
    /**
     * Up to seven per-update maximum scores, newest at index 0.
     */
    public final ArrayList<Double> scoreHistory = new ArrayList<>();
    public final ArrayList<Double> buffer = new ArrayList<>();
    public final ArrayList<Double> samples = new ArrayList<>();
    public PeakDetector() {
        double gaussianWindowSize = 100;
        // Gives minPeakDist 13 and nearGap 3 calls.
        minPeakDist = (int) (0.13 * gaussianWindowSize);
        nearGap = (int) (gaussianWindowSize * 0.03);
    }

    // Weighted difference around a fixed position of the window
    public static double weightedSum(int windowSize, ArrayList<Double> buffer) {
        // Weights -2, -1, 0, 1, 2 on five samples centred on index 2 or index 30, giving a
        // slope-like score; any other size returns 0.
        if (windowSize == 5) {
            return -2.0 * buffer.get(0) - buffer.get(1) + buffer.get(3) + 2.0 * buffer.get(4);
        } else if (windowSize == 61) {
            // On a buffer rising by 1 per sample this returns -56 - 29 + 31 + 64 = 10, ten times
            // the slope.
            return -2.0 * buffer.get(28) - buffer.get(29) + buffer.get(31) + 2.0 * buffer.get(32);
        }
        return 0.0;
    }

    // Median
    public static double median(ArrayList<Double> xs, boolean pause) {
        double median = 0;
        // Empty input leaves the median at 0.
        if (xs.size() > 0) {
            ArrayList<Double> list;
            // With pause true every value is used, otherwise only the last six; a sorted copy is
            // used, so xs keeps its order.
            if (pause) {
                list = new ArrayList<>(xs);
            } else {
                // Example: [3, 1, 4, 1, 5, 9, 2] without pause keeps [1, 4, 1, 5, 9, 2], sorts to
                // [1, 1, 2, 4, 5, 9] and returns (2 + 4) / 2 = 3.
                if (xs.size() > 6) {
                    list = new ArrayList<>(xs.subList(xs.size() - 6, xs.size()));
                } else {
                    list = new ArrayList<>(xs);
                }
            }
            Collections.sort(list);
            if (list.size() % 2 == 1) {
                median = list.get((list.size() - 1) / 2);
            } else {
                median += list.get(list.size() / 2 - 1);
                median += list.get(list.size() / 2);
                median /= 2;
            }
        }
        return median;
    }

    // Gaussian weight of each value around the mean
    public static ArrayList<Double> gaussianWeights(ArrayList<Double> xs, double mean, double var) {
        ArrayList<Double> a = new ArrayList<>();
        for (int i = 0; i < xs.size(); i++) {
            // Each weight is 1 at the mean and falls toward 0 as the value moves away, faster when
            // var is small.
            a.add(Math.exp(-(xs.get(i) - mean) * (xs.get(i) - mean) / (2 * var)));
        }
        return a;
    }

    public static ArrayList<Double> addLists(ArrayList<Double> a, ArrayList<Double> b) {
        ArrayList<Double> sum = new ArrayList<>();
        // Sums element by element over the length of a; b must be at least as long.
        for (int i = 0; i < a.size(); i++) {
            sum.add(a.get(i) + b.get(i));
        }
        return sum;
    }

    public static double variance(ArrayList<Double> xs, double mean) {
        double err = 0;
        for (int i = 0; i < xs.size(); i++) {
            err = err + (xs.get(i) - mean) * (xs.get(i) - mean);
        }
        // Population variance, dividing by the count; an empty list gives 0.
        return xs.size() > 0 ? err / xs.size() : 0;
    }

    public static int argMax(ArrayList<Double> xs) {
        // Returns the first index of the largest value, so ties keep the earliest; the list must
        // not be empty.
        int index = 0;
        double max = xs.get(0);
        for (int i = 1; i < xs.size(); i++) {
            if (xs.get(i) > max) {
                max = xs.get(i);
                index = i;
            }
        }
        return index;
    }

    // Mean
    public static double mean(ArrayList<Double> xs) {
        double avg = 0;
        // An empty list gives 0.
        if (xs.size() > 0) {
            for (int i = 0; i < xs.size(); i++) {
                avg += xs.get(i);
            }
            avg /= xs.size();
        }
        return avg;
    }

    // Mean of the last windowLen intervals
    public final double intervalAvg(ArrayList<Integer> intervals) {
        double avg = 0;
        // Fewer than windowLen entries are all averaged, otherwise only the last six, e.g. [40,
        // 50, 60, 70, 80, 90, 100] gives 75; empty gives 0.
        if (intervals.size() < windowLen) {
            for (int i = 0; i < intervals.size(); i++) {
                avg += intervals.get(i);
            }
            if (intervals.size() > 0) {
                avg = avg * 1.0 / intervals.size();
            }
        } else {
            for (int i = intervals.size() - 1; i >= intervals.size() - windowLen; i--) {
                avg += intervals.get(i);
            }
            avg = avg * 1.0 / windowLen;
        }
        return avg;
    }
    public final int detectPeak(ArrayList<Double> buffer) {
        // index is the running time stamp, count paces threshold updates and gapCount measures the
        // distance from the last peak.
        index++;
        count++;
        gapCount++;
        // Score centred on sample 30, so buffer must hold at least 61 values, as the extremum
        // search below also reads index 60.
        double curr = weightedSum(61, buffer);
        if (curr > maxValue) {
            maxValue = curr;
        }
        int res = 0;
        int i;
        // Advance the streak as the signal crosses the thresholds
        if (curr > midThreshold) {
            // Rise: within minPeakDist of a dip adds 2; otherwise within nearGap of a high
            // restarts at 2; otherwise restarts at 1.
            lastRiseIndex = index;
            // Example: a dip at index 100 leaves streak 1; a rise at 105 is 5 < 13 calls later, so
            // streak becomes 3 and a candidate search runs.
            if (Math.abs((lastRiseIndex - lastDipIndex)) < minPeakDist) {
                streak = streak + 2;
            } else if (Math.abs(lastRiseIndex - lastHighIndex) < nearGap) {
                streak = 2;
            } else {
                streak = 1;
            }
        } else if (curr > highThreshold) {
            // A high crossing adds 1 only when a dip was within minPeakDist; a score matching no
            // branch leaves streak as it was.
            lastHighIndex = index;
            if (Math.abs((lastHighIndex - lastDipIndex)) < minPeakDist) {
                streak = streak + 1;
            } else {
                streak = 1;
            }
        } else if (curr < 0 && Math.abs(curr) > lowThreshold) {
            // A dip needs a negative score whose size exceeds lowThreshold; near a rise it adds 2.
            lastDipIndex = index;
            if (Math.abs((lastRiseIndex - lastDipIndex)) < minPeakDist) {
                streak = streak + 2;
            } else {
                streak = 1;
            }
        }

        if (streak > 2) {
            streak = 0; // counter reset
            double max = -Math.pow(10, 7);
            int maxIndex = -1;
            // Finds the highest local maximum among positions 1 to 59, a value at least as large
            // as both neighbours, so flat runs qualify.
            for (i = 1; i <= 59; i++) {
                if (buffer.get(i) - buffer.get(i - 1) >= 0 && buffer.get(i + 1) - buffer.get(i) <= 0 && buffer.get(i) > max) {
                    max = buffer.get(i);
                    maxIndex = i;
                }
            }
            double min = Math.pow(10, 7);
            int minIndex = -1;
            // Same scan for the lowest local minimum.
            for (i = 1; i <= 59; i++) {
                if (buffer.get(i) - buffer.get(i - 1) <= 0 && buffer.get(i + 1) - buffer.get(i) >= 0 && buffer.get(i) < min) {
                    min = buffer.get(i);
                    minIndex = i;
                }
            }
            // A candidate is taken only when a local maximum exists; the minimum replaces it when
            // its magnitude is larger, e.g. max 3 and min -5 picks the minimum.
            if (maxIndex != -1) {
                if (minIndex != -1 && max < Math.abs(min)) {
                    maxIndex = minIndex;
                }
                if (state) {
                    // Median of the recent intervals
                    int peakPeriod = 0;
                    fullMedian = false;
                    // peakPeriod is the integer median of the last six intervals, truncating even
                    // counts: [50, 60, 55, 70] sorts to [50, 55, 60, 70] and gives 57.
                    if (intervals.size() > 0) {
                        ArrayList<Integer> slice;
                        if (intervals.size() > 6) {
                            slice = new ArrayList<>(intervals.subList(intervals.size() - 6, intervals.size()));
                        } else {
                            slice = new ArrayList<>(intervals);
                        }
                        Collections.sort(slice);
                        if (slice.size() % 2 == 1) {
                            peakPeriod = slice.get((slice.size() - 1) / 2);
                        } else {
                            peakPeriod += slice.get(slice.size() / 2 - 1);
                            peakPeriod += slice.get(slice.size() / 2);
                            peakPeriod /= 2;
                        }
                    }
                    int peaksSize = peaks.size();
                    double intervalPeriod = intervalAvg(intervals);
                    // Candidate too close to the previous peak
                    if (peaksSize > 0 && gapCount < minInterval || peaksSize > 1 && gapCount < peakPeriod * 0.6) {
                        // Here exactly one peak exists, so the candidate simply replaces it if its
                        // magnitude is larger, restarting the gap.
                        if (peaksSize <= 1) {
                            if (Math.abs(buffer.get(maxIndex)) > Math.abs(peaks.get(peaksSize - 1))) {
                                peaks.remove(peaks.size() - 1);
                                peaks.add(buffer.get(maxIndex));
                                gapCount = 0;
                            }
                        } else {
                            // interval1 is the gap before the previous peak; interval2 is the gap
                            // the candidate would have if it took that peak's place.
                            int interval1 = peakIndices.get(peakIndices.size() - 1);
                            int interval2 = gapCount + interval1;
                            double interval1Var = 0;
                            double squaredSum = 0;
                            if (intervals.size() < windowLen) {
                                for (int j = 0; j < intervals.size(); j++) {
                                    // Accumulated in a double, so each step keeps its fraction.
                                    squaredSum = (intervals.get(j) - intervalPeriod) * (intervals.get(j) - intervalPeriod) + squaredSum;
                                }
                                if (intervals.size() > 0) {
                                    interval1Var = squaredSum * 1.0 / intervals.size();
                                }
                            } else {
                                for (int j = intervals.size() - 1; j >= intervals.size() - windowLen; j--) {
                                    squaredSum = (intervals.get(j) - intervalPeriod) * (intervals.get(j) - intervalPeriod) + squaredSum;
                                }
                                interval1Var = squaredSum * 1.0 / windowLen;
                            }
                            // Each score is 1 when the gap equals peakPeriod and drops with
                            // distance, scaled by the variance of the last six intervals around
                            // their mean.
                            double scoreInt2 = Math.exp(-(interval2 - peakPeriod) * (interval2 - peakPeriod) / (2 * interval1Var));
                            double scoreInt1 = Math.exp(-(interval1 - peakPeriod) * (interval1 - peakPeriod) / (2 * interval1Var));
                            double expRectifiedAmplitude = 0, peakVayiance = 0;
                            if (peaks.size() < windowLen) {
                                for (int j = 0; j < peaks.size(); j++) {
                                    expRectifiedAmplitude = expRectifiedAmplitude + Math.abs(peaks.get(j));
                                }
                                if (peaks.size() > 0) {
                                    expRectifiedAmplitude = expRectifiedAmplitude * 1.0 / peaks.size();
                                }
                            } else {
                                for (int j = peaks.size() - 1; j >= peaks.size() - windowLen; j--) {
                                    expRectifiedAmplitude = expRectifiedAmplitude + Math.abs(peaks.get(j));
                                }
                                expRectifiedAmplitude = expRectifiedAmplitude * 1.0 / windowLen;
                            }
                            // Median of the signed last six peaks, compared below with magnitudes.
                            double medianAmplitude = median(peaks, fullMedian);
                            if (peaks.size() < windowLen) {
                                for (int j = 0; j < peaks.size(); j++) {
                                    peakVayiance = peakVayiance + (Math.abs(peaks.get(j)) - expRectifiedAmplitude) * (Math.abs(peaks.get(j)) - expRectifiedAmplitude);
                                }
                                if (peaks.size() > 0) {
                                    peakVayiance = peakVayiance / peaks.size();
                                }
                            } else {
                                for (int j = peaks.size() - 1; j >= peaks.size() - windowLen; j--) {
                                    peakVayiance = peakVayiance + (Math.abs(peaks.get(j)) - expRectifiedAmplitude) * (Math.abs(peaks.get(j)) - expRectifiedAmplitude);
                                }
                                peakVayiance = peakVayiance / windowLen;
                            }
                            double scorePeak2 = Math.exp(-(Math.abs(buffer.get(maxIndex)) - medianAmplitude) * (Math.abs(buffer.get(maxIndex)) - medianAmplitude) / (2 * peakVayiance));
                            double peakScore1 = Math.exp(-(Math.abs(peaks.get(peaksSize - 1)) - medianAmplitude) * (Math.abs(peaks.get(peaksSize - 1)) - medianAmplitude) / (2 * peakVayiance));
                            // Amplitude weighs 0.7 and interval timing 0.3.
                            double score2 = scoreInt2 * 0.3 + scorePeak2 * 0.7;
                            double score1 = scoreInt1 * 0.3 + peakScore1 * 0.7;  // Keep the candidate with the higher score.
                            // Ties keep the existing peak; when the candidate loses nothing
                            // changes and gapCount keeps counting from the previous peak.
                            if (score2 > score1) {
                                peakIndices.remove(peakIndices.size() - 1);
                                peakIndices.add(interval2);
                                peaks.remove(peaks.size() - 1);
                                peaks.add(buffer.get(maxIndex));

                                // The new gap updates intervals only when it is in range and an
                                // interval exists to overwrite; then the rate is recomputed.
                                if (intervals.size() >= 1 && interval2 < maxInterval && minInterval < interval2) {
                                    intervals.remove(intervals.size() - 1);
                                    intervals.add(interval2);
                                    res = (int) (scaleFactor / intervalAvg(intervals));
                                }
                                gapCount = 0;
                            }

                        }
                    } else {
                        // Not too close: the candidate is appended; from the second peak on its
                        // gap is recorded, and enters intervals and the rate only when in range.
                        peaks.add(buffer.get(maxIndex));
                        if (peaks.size() > 1) {
                            peakIndices.add(gapCount);
                            if (gapCount < maxInterval && minInterval < gapCount) {
                                intervals.add(gapCount);
                                res = (int) (scaleFactor / intervalAvg(intervals));
                            }
                        }
                        gapCount = 0;
                    }
                } else {
                    state = true;
                }
            }
        }

        // Every 200 calls (multiplier times windowSize) the thresholds are rebuilt.
        if (count >= multiplier * windowSize) {
            double rectifier = 0;
            double mean = 0;
            final ArrayList<Double> decay = new ArrayList<>(Arrays.asList(1.0, 0.90, 0.80, 0.70, 0.60, 0.50, 0.4));
            double maxx = maxValue;
            // Newest maximum goes to the front and the oldest drops past seven.
            scoreHistory.add(0, maxx);
            if (scoreHistory.size() > 7) {
                scoreHistory.remove(scoreHistory.size() - 1);
            }

            // Recency weights: newer history entries get a slightly higher base score.
            ArrayList<Double> weights = new ArrayList<>(Arrays.asList(1.0, 0.98, 0.96, 0.94, 0.92, 0.90, 0.88));
            cycleCount = cycleCount + 1;
            fullMedian = true;
            // highThreshold uses 0.2, midThreshold 0.3 and lowThreshold 0.125 of the chosen score.
            double a_h = alpha_low;
            double a_m = alpha_mid;
            double a_l = alpha_high;
            mean = mean(scoreHistory);
            ArrayList<Double> scores;
            // cycleCount above 7 means seven updates have filled scoreHistory, matching the seven
            // weights.
            if (cycleCount > 7) {
                scores = new ArrayList<>(weights);
                // Each entry scores its weight plus its closeness to the median; with history [10,
                // 50, 11] the scores are about 2.00, 1.09 and 1.96, so 10 is chosen and the
                // outlier 50 skipped.
                ArrayList<Double> gaussian = gaussianWeights(scoreHistory, median(scoreHistory, fullMedian), variance(scoreHistory, mean));
                scores = addLists(scores, gaussian);
                rectifier = scoreHistory.get(argMax(scores));
                highThreshold = a_l * rectifier + baseA;
                midThreshold = a_m * rectifier + baseB;
                lowThreshold = a_h * rectifier + baseC;
                // Thresholds here use the previous bases; bases are refreshed at cycleCount 9 and
                // then every third update, and apply from the next one.
                if (cycleCount % 3 == 0) {
                    baseA = rectifier * 0.1;
                    baseB = 2.0;
                    baseB += baseA;
                    baseC = baseA;
                    cycleCount = 9;
                }
            } else {
                // Fewer than seven entries: weights are cut to the history length, and bases come
                // from this update's score before use.
                ArrayList<Double> ref = new ArrayList<>(weights.subList(0, scoreHistory.size()));
                ArrayList<Double> gaussian = gaussianWeights(scoreHistory, median(scoreHistory, fullMedian), variance(scoreHistory, mean));
                scores = addLists(ref, gaussian);
                rectifier = scoreHistory.get(argMax(scores));
                baseA = 0.1 * rectifier;
                baseB = 2.0;
                baseB += baseA;
                baseC = baseA;
                // With a chosen score of 20: high = 4 + 2 = 6, mid = 6 + 4 = 10, low = 2.5 + 2 =
                // 4.5.
                highThreshold = a_l * rectifier + baseA;
                midThreshold = a_m * rectifier + baseB;
                lowThreshold = a_h * rectifier + baseC;
            }
            count = 0;
            // Restarts the maximum so the next update sees only its own 200 calls.
            maxValue = -1e8;
        }
        return res;
    }
}

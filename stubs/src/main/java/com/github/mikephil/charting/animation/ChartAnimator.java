// Stand-in for MPAndroidChart's ChartAnimator: the chart is drawn whole, with no animation phase.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}

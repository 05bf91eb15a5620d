/*
 * Base interpolator that maps an input fraction onto a table of output samples spaced evenly from
 * 0 to 1, blending the two neighbouring samples.
 */
package app.interpolator;

import app.text.MathTextHelper;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    public final float step;
    public final float[] values;
    public TableInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / ((float) (values.length - 1));
    }
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        // linear interpolation between the two neighbouring samples of the evenly spaced table
        float[] values = this.values;
        // The index is capped at length - 2 so that min + 1 stays in the table. With 5 samples and
        // f = 0.6, step is 0.25, min is 2, and the fraction passed on is (0.6 - 0.5) / 0.25 = 0.4.
        int min = Math.min((int) (((float) (values.length - 1)) * f), values.length - 2);
        float step = this.step;
        return MathTextHelper.lerpFloat(values[min + 1], values[min], (f - (((float) min) * step)) / step, values[min]);
    }
}

// Stand-in for uCrop's TransformImageView: an image view moved, scaled and turned by a matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    // Told of each new angle.
    public interface a_2 {
        void a(float currentAngle);
    }

    public final Matrix d = new Matrix();
    public a_2 g;
    private final float[] values = new float[9];

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    private float value(Matrix matrix, int index) {
        matrix.getValues(values);
        return values[index];
    }

    // The matrix's rotation in degrees, from -180 to 180.
    public float c(Matrix matrix) {
        return (float) -(Math.atan2(value(matrix, Matrix.MSKEW_X), value(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    public float getCurrentAngle() {
        return c(d);
    }

    public float getCurrentScale() {
        float x = value(d, Matrix.MSCALE_X);
        float y = value(d, Matrix.MSKEW_Y);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Scales by deltaScale around (px, py).
    public void f(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            d.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(d);
        }
    }
}

/*
 * Shows an image clipped to a circle centred in the view, then strokes a thin outline around that
 * circle. The radius comes from half the measured height, so the circle fills the height and is
 * centred across the width.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.transsion.xuanniao.account.R;

/**
 * Circular {@link ImageView}.
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        //Set the view as a circle
        Path mPath = new Path();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float w = width / 2;
        float h = height / 2;
        // The centre uses integer halves before the float conversion, and the radius is half the
        // height. For a 101x80 view this gives centre (50, 40) and radius 40.
        mPath.addCircle(w, h, h, Path.Direction.CW);
        canvas.clipPath(mPath);

        // The clip is set before the superclass draws, so the image pixels outside the circle are
        // cut away.
        super.onDraw(canvas);

        //Draw an outer circle
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(getContext().getColor(R.color.xn_circle_bg));
        // Strokes the same circle path with a 1px anti-aliased line, so the outline lies exactly
        // on the clip edge.
        canvas.drawPath(mPath,  paint);
    }
}

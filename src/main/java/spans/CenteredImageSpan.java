/*
 * Draws an image span centred vertically on the line's font ascent and descent rather than resting
 * it on the baseline.
 */
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(BitmapDrawable bitmapDrawable) {
        super(bitmapDrawable);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int descent = fontMetricsInt.descent;
        // Ascent is negative and measured from baseline y, so this is twice the midpoint: with
        // y=100, ascent=-20 and descent=5 it is 185, giving a midpoint of 92. A drawable 30 high
        // whose bounds start at 0 is then shifted to 77.
        int lineSum = y + descent + y + fontMetricsInt.ascent;
        Rect bounds = drawable.getBounds();
        // Places the drawable's middle on the middle of the text line
        int transY = (lineSum / 2) - (bounds.bottom / 2);
        canvas.save();
        // The canvas is translated instead of the bounds being changed, and save/restore keep the
        // shift from affecting later drawing.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

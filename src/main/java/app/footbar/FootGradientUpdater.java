/*
 * Paints a FootOperationBar's container with a vertical gradient. When run, it reads the bar's
 * measured height and sets the paint's shader to run from the given color at the top to the bar's
 * bgEndColor at that height. It then sets the given drawable as the container's background.
 * Because it depends on measurement, it is meant to run after layout.
 */
package app.footbar;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import logging.StringFormatter;
import com.transsion.widgetslib.widget.FootOperationBar;

public final class FootGradientUpdater implements Runnable {
    public final int color;

    public final FootOperationBar bar;
    public final Paint paint;
    public final ShapeDrawable background;

    public FootGradientUpdater(FootOperationBar bar, Paint paint, int color, ShapeDrawable background) {
        this.bar = bar;
        this.paint = paint;
        this.color = color;
        this.background = background;
    }

    @Override
    public final void run() {
        int y2 = this.bar.getMeasuredHeight();
        StringFormatter.log("FootOperationBar", "setContainerBgColor, gesture navigation off, fob height: " + y2);
        // CLAMP holds the end colors beyond the gradient's span, so anything below height y2 stays
        // bgEndColor.
        LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, (float) y2, color, this.bar.bgEndColor, Shader.TileMode.CLAMP);
        this.paint.setShader(shader);
        this.bar.container.setBackground(this.background);
    }
}

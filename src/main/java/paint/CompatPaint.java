/*
 * Paint subclass whose constructors preset flags or a Porter-Duff transfer mode, and which
 * discards any text locale list set on it.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class CompatPaint extends Paint {

    public CompatPaint(int flags) {
        super(flags);
    }

    /**
     * Only the transfer mode is set; all other settings keep the defaults of the no-argument Paint
     * constructor.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(PorterDuff.Mode mode, int flags) {
        this(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint() {
    }

    /**
     * Overridden with an empty body, so a locale list passed in never reaches the base Paint.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}

/*
 * Offset-animation listener that moves the bottom edge of the OSScrollbarLayout scrollbar up by
 * the animated offset. It writes the result into scrollbarRect and then lays the bar out from that
 * rect.
 */
package damping.listeners;

import android.graphics.Rect;
import android.view.View;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarBottomListener implements motion.OffsetAnimation.OnUpdateListener {
    public final OSScrollbarLayout layout;

    public ScrollbarBottomListener(OSScrollbarLayout layout) {
        this.layout = layout;
    }

    @Override // motion.OffsetAnimation.OnUpdateListener
    public final void onUpdate(float offset) {
        OSScrollbarLayout layout = this.layout;
        View view = layout.scrollbar;
        if (view == null) {
            return;
        }
        // The bottom starts from scrollbarBottom, so a bottom of 500 and an offset of 60 give 440.
        int maxTopOffset = (int) (layout.scrollbarBottom - offset);
        Rect rect = layout.scrollbarRect;
        rect.bottom = maxTopOffset;
        int minBottom = layout.scrollbarTop + layout.minScrollbarLength;
        // The bottom is not allowed below scrollbarTop plus minScrollbarLength. With a top of 100
        // and a minimum of 40, the bottom stays at 140 or more.
        if (maxTopOffset <= minBottom) {
            rect.bottom = minBottom;
        }
        view.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
}

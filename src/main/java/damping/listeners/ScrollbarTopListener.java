/*
 * Offset-animation listener that sets the top offset of the OSScrollbarLayout scrollbar from the
 * animated offset and then lays the bar out again.
 */
package damping.listeners;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarTopListener implements motion.OffsetAnimation.OnUpdateListener {
    public final OSScrollbarLayout layout;

    public ScrollbarTopListener(OSScrollbarLayout layout) {
        this.layout = layout;
    }

    @Override // motion.OffsetAnimation.OnUpdateListener
    public final void onUpdate(float offset) {
        OSScrollbarLayout layout = this.layout;
        if (layout.scrollbar == null) {
            return;
        }
        // Only the offset's magnitude is used, so both -25 and 25 pass 25 to setTopOffset. The
        // layout call then reads scrollbarRect.
        layout.setTopOffset((int) Math.abs(offset));
        layout.scrollbar.layout(layout.scrollbarRect.left, layout.scrollbarRect.top, layout.scrollbarRect.right, layout.scrollbarRect.bottom);
    }
}

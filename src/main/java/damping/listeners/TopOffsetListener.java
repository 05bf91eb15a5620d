/*
 * Offset-animation listener that pushes the top edge of the DampingLayout scrollbar down by the
 * animated offset. The top is clamped so that a minimum length remains, and the bar is then laid
 * out again.
 */
package damping.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class TopOffsetListener implements motion.OffsetAnimation.OnUpdateListener {
    public final DampingLayout layout;

    public TopOffsetListener(DampingLayout layout) {
        this.layout = layout;
    }

    @Override // motion.OffsetAnimation.OnUpdateListener
    public final void onUpdate(float offset) {
        DampingLayout layout = this.layout;
        View view = layout.scrollbar;
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The absolute value is taken, so an offset of -30 gives a top of 30.
        int top = (int) Math.abs(offset);
        Rect rect = layout.scrollbarRect;
        rect.top = top;
        int srcBottom = layout.minScrollbarLength;
        int maxTopOffset = lp.height;
        // keep at least the minimum scrollbar length visible
        if (top + srcBottom >= maxTopOffset) {
            // With a layout height of 200 and a minimum length of 40, a top of 180 is pulled back
            // to 160.
            rect.top = maxTopOffset - srcBottom;
        }
        layout.scrollbar.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
}

/*
 * Offset-animation listener that moves the bottom edge of the DampingLayout scrollbar up by the
 * animated offset. It writes the result into the shared scrollbarRect and then lays the bar out
 * from that rect.
 */
package damping.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class BottomOffsetListener implements motion.OffsetAnimation.OnUpdateListener {
    public final DampingLayout layout;

    public BottomOffsetListener(DampingLayout layout) {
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
        // The bottom is the scrollbar's layout height minus the offset, so height 200 and offset
        // 30 give 170.
        int maxTopOffset = (int) (lp.height - offset);
        Rect rect = layout.scrollbarRect;
        rect.bottom = maxTopOffset;
        int minBottom = layout.minScrollbarLength;
        // The bottom is clamped so it does not go below minScrollbarLength. With a minimum of 40,
        // offset 180 would give 20, and 40 is used instead.
        if (maxTopOffset <= minBottom) {
            rect.bottom = minBottom;
        }
        layout.scrollbar.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
}

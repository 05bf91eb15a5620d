/*
 * Runnable that reads an OverBoundNestedScrollView's vertical scroll range. When that range
 * differs from the OSScrollbarLayout's cached scrollRange, it stores the new range and redraws the
 * scrollbar.
 */
package damping.listeners;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class NestedScrollRangeTask implements Runnable {
    public final OSScrollbarLayout layout;
    public final OverBoundNestedScrollView scrollView;

    public NestedScrollRangeTask(OSScrollbarLayout layout, OverBoundNestedScrollView scrollView) {
        this.layout = layout;
        this.scrollView = scrollView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OverBoundNestedScrollView nestedScrollView = this.scrollView;
        int rangeHeight = nestedScrollView.computeVerticalScrollRange();
        OSScrollbarLayout layout = this.layout;
        // An unchanged range leaves everything as it was, so a repeated post costs only the range
        // query.
        if (layout.scrollRange != rangeHeight) {
            layout.scrollRange = rangeHeight;
            // The cached offset is reset to 0 first. updateScrollbar then gets the new range and
            // the view's current offset, and awakenScrollbar runs after it.
            layout.lastScrollOffset = 0;
            layout.updateScrollbar(nestedScrollView, rangeHeight, nestedScrollView.computeVerticalScrollOffset());
            layout.awakenScrollbar();
        }
    }
}

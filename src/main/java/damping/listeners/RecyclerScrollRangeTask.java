/*
 * Runnable that compares a RecyclerView's vertical scroll range with the OSScrollbarLayout's
 * cached scrollRange. On a change it updates the cache, resets the cached offset to 0 and redraws
 * the scrollbar.
 */
package damping.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class RecyclerScrollRangeTask implements Runnable {
    public final OSScrollbarLayout layout;
    public final RecyclerView recyclerView;

    public RecyclerScrollRangeTask(OSScrollbarLayout layout, RecyclerView recyclerView) {
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int rangeHeight = recyclerView.computeVerticalScrollRange();
        OSScrollbarLayout layout = this.layout;
        if (layout.scrollRange != rangeHeight) {
            layout.scrollRange = rangeHeight;
            // The offset is read after the new range is stored. updateScrollbar receives the
            // cached range, which equals rangeHeight at this point.
            int offsetY = recyclerView.computeVerticalScrollOffset();
            layout.lastScrollOffset = 0;
            layout.updateScrollbar(recyclerView, layout.scrollRange, offsetY);
            layout.awakenScrollbar();
        }
    }
}

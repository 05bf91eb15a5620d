/*
 * Sizes grid cells for GroupedAdapter, asking the adapter for each position's view type so headers
 * fill a row and children sit in columns.
 */
package grouped;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager;

/**
 * A group header takes the whole row; each child takes one column.
 */
public final class GroupedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GroupedGridLayoutManager manager;

    public GroupedSpanSizeLookup(GroupedGridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        GroupedAdapter adapter = manager.getAdapter();
        // With 4 columns a header takes span 4 and a child span 1.
        return adapter.getItemViewType(position) == GroupedAdapter.TYPE_HEADER ? manager.getSpanCount() : 1;
    }
}

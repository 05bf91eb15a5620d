/*
 * Long-click listener that ItemAdapter puts on rows with long clicks enabled; it keeps the adapter
 * and item and reports every long click as not handled.
 */
package adapter;

import android.view.View;

public final class ItemLongClickHandler implements View.OnLongClickListener {
    public final ItemAdapter adapter;

    public final Object item;

    public ItemLongClickHandler(ItemAdapter adapter, View view, Object item, int position) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}

/*
 * Click listener that ItemAdapter puts on a row; on click it forwards the row view, its position
 * and the adapter's item id to the adapter's current AdapterView.OnItemClickListener, passing null
 * as the parent.
 */
package adapter;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickHandler implements View.OnClickListener {
    public final ItemAdapter adapter;

    public final View view;
    public final Object item;
    public final int position;

    public ItemClickHandler(ItemAdapter adapter, View view, Object item, int position) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ItemAdapter adapter = this.adapter;
        // The listener is read at click time, so a null listener makes the click do nothing.
        AdapterView.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(null, view, position, adapter.getItemId(position));
        }
    }
}

/*
 * Base adapter for RecyclerView lists backed by a List of items: subclasses supply their view
 * holders and fill them in bindItem, while onBindViewHolder does the shared work. For each bound
 * row it looks up the item, calls bindItem and then attaches click or long-click handlers when the
 * holder enabled them. Click handlers read itemClickListener when the click happens, so a listener
 * set after binding still takes effect.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemAdapter<T, VH extends ItemAdapter.ItemViewHolder> extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list reference, so later changes to that list show up
     * here.
     */
    public final List<T> dataList;

    public AdapterView.OnItemClickListener itemClickListener;

    public ItemAdapter(List<T> dataList) {
        super();
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        ItemViewHolder viewHolder = (ItemViewHolder) vh;

        T item = dataList.get(i);
        // A null item returns before bindItem runs, so no binding or listener setup happens for
        // that row.
        if (item == null) return;

        // The unchecked cast relies on the subclass creating holders of type VH.
        bindItem((VH) viewHolder, i, item);

        View itemView = viewHolder.itemView;
        if (viewHolder.clickEnabled) {
            // A new handler is made on every bind, so a recycled view always reports the item and
            // position it was last bound to.
            itemView.setOnClickListener(new ItemClickHandler(this, itemView, item, i));
        }

        if (viewHolder.longClickEnabled) {
            itemView.setOnLongClickListener(new ItemLongClickHandler(this, itemView, item, i));
        }
    }

    public abstract void bindItem(VH holder, int position, T t);

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public boolean clickEnabled, longClickEnabled;

        public ItemViewHolder() {
            super(null);
        }

        public ItemViewHolder(ViewGroup parent, int id) {
            // Inflates with attachToRoot false, taking layout params from the parent while leaving
            // attachment to the RecyclerView.
            super(LayoutInflater.from(parent.getContext()).inflate(id, parent, false));
        }

        public void setSetOnClickListener(boolean enabled) {
            this.clickEnabled = enabled;
        }

        public void setSetOnLongClickListener(boolean enabled) {
            this.longClickEnabled = enabled;
        }
    }
}

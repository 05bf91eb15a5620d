/*
 * List adapter for cloud categories shown as labelled checkboxes; each row writes its checkbox
 * state straight back into the shared CloudItem list, and getUnselectedCategories later reads that
 * same list to collect the category codes left unticked. The list is kept by reference, so changes
 * made through the rows are visible to whoever passed it in.
 */
package app.account.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.CloudItem;

import java.util.ArrayList;

public final class CloudItemAdapter extends BaseAdapter {

    public final ArrayList<CloudItem> items;
    public final Context context;

    public CloudItemAdapter(Context context, ArrayList<CloudItem> cloudItems) {
        super();
        this.context = context;
        this.items = cloudItems;
    }

    @Override
    public final int getCount() {
        // A null list shows as empty.
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return (this.items != null) ? this.items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are positions, not category codes.
        return position;
    }

    /**
     * Example: items with select true, false, false and categories 1, 2, 3 give [2, 3]; the order
     * follows the list.
     */
    public final int[] getUnselectedCategories() {
        ArrayList<CloudItem> selects = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).select) {
                selects.add(items.get(i));
            }
        }
        int[] selectedCategories = new int[selects.size()];
        for (int i = 0; i < selects.size(); i++) {
            selectedCategories[i] = selects.get(i).category;
        }
        return selectedCategories;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.xn_item_cloud, null, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.selectCheck);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.label.setText(this.items.get(position).resId);
        // The old listener is cleared first so that setChecked on a recycled row does not write
        // this row's state into the item the row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(this.items.get(position).select);
        // The listener looks up its item through this tag, so it always writes to the item at the
        // row's current position.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CloudItem cloudItem = items.get(Integer.parseInt(String.valueOf(buttonView.getTag())));
                cloudItem.select = isChecked;
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public CheckBox checkBox;
        public TextView label;
    }

}

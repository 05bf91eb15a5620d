/*
 * Lists the option names for the user centre screen. Its list is filled from the one passed in,
 * and each row is bound by getView from an OptionItem's optionName.
 */
package app.account.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.OptionItem;

import java.util.ArrayList;

public final class OptionAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Filled once in the constructor and never replaced, so the null checks below always find it
     * present.
     */
    public final ArrayList options;

    public OptionAdapter(UserCenterActivity userCenterActivity, ArrayList arrayList) {
        this.context = userCenterActivity;
        // The list passed in must not be null. Its entries are copied into a new list, so later
        // changes to the caller's list do not reach this adapter.
        this.options = new ArrayList();
        this.options.addAll(arrayList);
    }

    @Override
    public final int getCount() {
        if (this.options != null) {
            return this.options.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        if (this.options != null) {
            return this.options.get(i);
        }
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with its parent but not attached, so the row keeps the parent's layout
            // parameters.
            view = LayoutInflater.from(this.context).inflate(R.layout.xn_item_option, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) view.findViewById(R.id.optionItem);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every entry must be an OptionItem or null; any other type fails this cast.
        OptionItem optionItem = (OptionItem) this.options.get(i);
        // With a null item or empty name, the row is cleared, so a recycled view shows no
        // earlier text.
        if (optionItem != null && !TextUtils.isEmpty(optionItem.optionName)) {
            viewHolder.text.setText(optionItem.optionName);
        } else {
            viewHolder.text.setText("");
        }
        return view;
    }

    public final class ViewHolder {
        public TextView text;
    }
}

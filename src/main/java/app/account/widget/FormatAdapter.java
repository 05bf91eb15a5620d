/*
 * Lists format strings and highlights one of them. The caller supplies the formats list and
 * selectedIndex, and getView draws the row at that index with selectedStyle and every other row
 * with normalStyle.
 */
package app.account.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.xuanniao.account.R;

import java.util.ArrayList;

public final class FormatAdapter extends BaseAdapter {
    public final Context context;
    /**
     * May stay null; getCount then reports 0, so getItem and getView are not asked for rows.
     */
    public ArrayList<String> formats;
    /**
     * -1 matches no row, so nothing is highlighted until a valid index is set.
     */
    public int selectedIndex;
    public int normalStyle = R.style.font_black_12_t40;
    public int selectedStyle = R.style.font_error_12;

    public FormatAdapter(Context context) {
        this.selectedIndex = -1;
        this.context = context;
    }

    @Override
    public final int getCount() {
        if (this.formats != null) {
            return this.formats.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.formats.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.xn_item_format_view, null, false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) view.findViewById(R.id.format);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.text.setText(this.formats.get(i));
        // The style is set on every bind, so a recycled view that held the highlighted row loses
        // the highlight.
        viewHolder.text.setTextAppearance(this.selectedIndex == i ? this.selectedStyle : this.normalStyle);
        return view;
    }

    public final class ViewHolder {
        public TextView text;
    }
}

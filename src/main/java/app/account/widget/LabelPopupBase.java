/*
 * Builds the label popup for the address edit screen. It keeps the activity only through a weak
 * reference, inflates the label layout as the popup content and closes when touched outside. When
 * that layout's root is a ListView, it fills the list with the four label strings and routes item
 * clicks to the popup.
 */
package app.account.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import android.util.Log;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;

import java.lang.ref.WeakReference;

public abstract class LabelPopupBase extends PopupWindow {
    public final WeakReference<Activity> activityRef;
    public View contentView;

    public LabelPopupBase(EditAddressActivity context, int theme) {
        super(context, null, 0, theme);
        this.activityRef = new WeakReference<>(context);
        // This cast means the class works only as a LabelPopupWindow; any other subclass throws
        // here.
        LabelPopupWindow popup = (LabelPopupWindow) this;
        LayoutInflater inflater;
        if (this.activityRef == null) {
            Log.println(3, "LabelPopupWindow", "getLayoutInflater mContext is null");
            inflater = null;
        } else {
            inflater = this.activityRef.get().getLayoutInflater();
        }
        // Inflated with no parent, so the popup sizes the view itself.
        this.contentView = inflater.inflate(R.layout.xn_label_layout, null);
        setContentView(this.contentView);
        setOutsideTouchable(true);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activityRef.get(), R.layout.xn_popup_item_layout,
                LabelPopupWindow.getLabelItems(this.activityRef.get()));
        ListView listView = this.contentView instanceof ListView ? (ListView) this.contentView : null;
        if (listView == null) {
            // Priority 5 is Log.WARN, and 3 above is Log.DEBUG.
            Log.println(5, "LabelPopupWindow", "initView listView is null");
        } else {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(popup);
        }
    }
}

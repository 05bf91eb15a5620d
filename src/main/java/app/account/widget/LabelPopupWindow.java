/*
 * Shows the four address labels in a popup and passes the chosen position to the address edit
 * screen. When the popup closes, the screen is told to hide its label panel.
 */
package app.account.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;

public final class LabelPopupWindow extends LabelPopupBase implements AdapterView.OnItemClickListener {
    /**
     * Not set by the constructor. dismiss checks it for null, but onItemClick does not, so it must
     * be assigned before the list can be tapped.
     */
    public EditAddressActivity activity;

    public LabelPopupWindow(EditAddressActivity context, int theme) {
        super(context, theme);
        getLabelItems(context);
    }

    /**
     * Gives four strings in a fixed order. A list position is an index into this array.
     */
    public static String[] getLabelItems(Context context) {
        return new String[]{context.getString(R.string.xn_label_list_1), context.getString(R.string.xn_label_list_2), context.getString(R.string.xn_label_list_3), context.getString(R.string.xn_label_list_4)};
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EditAddressActivity editAddressActivity = this.activity;
        if (editAddressActivity != null) {
            editAddressActivity.hideLabelPanel();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.showLabelSelection(i);
        dismiss();
    }
}

package app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.transsion.xuanniao.account.center.view.ClearDataActivity;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.OptionItem;

/**
 * Clicks in the user center's option popup. The popup closes first; the logout option (type 1)
 * then opens the clear-data screen.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
	public final UserCenterActivity activity;

	public ItemClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
		OptionItem item = (OptionItem) parent.getItemAtPosition(position);
		if (item.optionType == 1) {
			// Sign-out goes through the clear-data screen; its OK result logs out.
			activity.startActivityForResult(new Intent(activity, ClearDataActivity.class), activity.logoutRequest);
		}
	}
}

package app.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.model.data.OptionItem;

/**
 * Clicks in the user center's option popup. The popup closes first; the logout option (type 1)
 * then logs out as the brand note's logout button does.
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
			// The resource decides whether the logout is forced.
			activity.presenter.logout(activity.getResources().getBoolean(R.bool.sdk_logout_is_force));
		}
	}
}

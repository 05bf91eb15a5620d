/*
 * Handles a choice in the sex dialog by mapping the item position to a gender code, and updates
 * the presenter when the code changed.
 */
package app.account.ui;

import android.content.DialogInterface;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;


public final class SexOptionClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// Position 0 gives code 1, position 1 gives 2, and position 2 gives 0.
		int sex = (which + 1) % 3;
		final SexEditState state = this.state;
		state.sex = sex;
		AppHelpers.sendEventBundle(PalmTracker.getInstance(state.activity), "button", "confirm", "modify_sexual_cl");
		// state.sex is stored even when unchanged, but the update runs only when it differs from
		// sexIndex and a listener is set.
		if (state.sex != this.sexIndex) {
			SexEditState.Callback listener = state.listener;
			if (listener != null) {
				state.activity.presenter.updateGender(state.sex);
			}
		}
	}

	public final SexEditState state;
	public final int sexIndex;

	public SexOptionClickListener(SexEditState state, int index) {
		this.state = state;
		this.sexIndex = index;
	}

}

/*
 * Confirms the nickname dialog: it dismisses the dialog if it is showing, records the tracking
 * event, then passes the typed nickname to the activity's presenter.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class NicknameConfirmListener implements View.OnClickListener {

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		final NicknameEditor editor = this.editor;
		final Dialog dialog = editor.dialog;
		if (dialog != null && dialog.isShowing()) {
			editor.dialog.dismiss();
		}

		AppHelpers.sendEventBundle(PalmTracker.getInstance(context), "button", "confirm", "modify_name_cl");

		final NicknameEditor.Callback listener = editor.listener;
		// The listener only gates the update. The name goes to presenter.updateName, not to
		// onConfirm.
		if (listener != null) {
			String nickname = editor.nicknameInput.getText().toString();
			((PersonInfoActivity) context).presenter.updateName(nickname);
		}

	}

	/**
	 * Always a PersonInfoActivity, because the constructor accepts only that type, so the cast in
	 * onClick holds.
	 */
	public final Context context;
	public final NicknameEditor editor;

	public NicknameConfirmListener(NicknameEditor editor, PersonInfoActivity activity) {
		this.editor = editor;
		this.context = activity;
	}
}

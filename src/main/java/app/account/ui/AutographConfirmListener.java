/*
 * Handles the signature dialog's confirm button: it closes the dialog, records the tracking event
 * and sends the typed text to the presenter.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class AutographConfirmListener implements View.OnClickListener {

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		final AutographEditor editor = this.editor;
		final Dialog dialog = editor.dialog;
		if (dialog != null && dialog.isShowing()) {
			editor.dialog.dismiss();
		}

		AppHelpers.sendEventBundle(PalmTracker.getInstance(activity), "button", "confirm", "modify_autograph_cl");
		final AutographEditor.Callback listener = editor.listener;
		// editor.listener only gates the update. Its onConfirm is not called, and the text goes to
		// editor.activity.presenter rather than through the activity field.
		if (listener != null) {
			String autograph = editor.input.getText().toString();
			editor.activity.presenter.updateSignature(autograph);
		}
	}

	public final AutographEditor editor;
	/**
	 * Used only for the tracking event.
	 */
	public final ThemedActivity activity;

	public AutographConfirmListener(AutographEditor editor, PersonInfoActivity activity) {
		this.editor = editor;
		this.activity = activity;
	}

}

package app.account.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

import java.lang.ref.WeakReference;

/**
 * Confirms the picked birthday and passes it to the profile presenter.
 */
public final class BirthdayConfirmListener implements DialogInterface.OnClickListener {

	/**
	 * This method will be invoked when a button in the dialog is clicked.
	 *
	 * @param dialog The dialog that received the click.
	 * @param which  The button that was clicked (e.g.
	 *               {@link DialogInterface#BUTTON1}) or the position
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final WeakReference contextRef = this.contextRef;
		// The tracking event is skipped once the context has been collected.
		if (contextRef.get() != null) {
			AppHelpers.sendEventBundle(PalmTracker.getInstance(((Context) contextRef.get())), "button", "confirm", "modify_birthday_cl");
		}

		final BirthdayDialog editor = this.editor;
		final BirthdayDialog.Callback listener = editor.listener;
		// Without a listener, no update is sent.
		if (listener != null) {
			String birthday = editor.birthday;
			// A click on the dialog means its activity is still alive.
			((PersonInfoActivity) contextRef.get()).presenter.updateBirthday(birthday);
		}
	}

	public final WeakReference contextRef;
	public final BirthdayDialog editor;

	public BirthdayConfirmListener(BirthdayDialog editor, WeakReference contextRef) {
		this.editor = editor;
		this.contextRef = contextRef;
	}

}

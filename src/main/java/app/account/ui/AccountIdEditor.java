/*
 * Shows a dialog for changing the account ID. Its confirm button is enabled only while the typed
 * value passes LogConfig.validateAccountId and differs from both originalAccountId and
 * currentAccountId. The dialog and its views are built on the first showDialog call and kept in
 * fields, and later calls only re-show it. On confirm, the new ID goes into presenter.username and
 * a BackgroundTask is posted to the main thread 200 ms later.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.account.listeners.BackgroundTask;
import app.account.widget.ThrottledClickListener;
import app.device.AppHelpers;
import app.seltalio.PalmTracker;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.AccountIdInput;
import com.transsion.xuanniao.account.comm.widget.FormatView;

import util.LogConfig;

import threading.MainHandler;
import editor.AccountIdConfirmListener;

import java.util.ArrayList;

public final class AccountIdEditor {

	/**
	 * Stores accountId as currentAccountId on every call, but only the first call fills the input.
	 * A reused dialog keeps whatever text and error state it had.
	 */
	public final void showDialog(final Context context, final String accountId) {
		this.currentAccountId = accountId;
		final Dialog dialog = this.dialog;
		if (dialog == null) {
			final PromptDialog.Builder builder = new PromptDialog.Builder(context, R.style.AccountIdDialogTheme);
			builder.setView(R.layout.xn_edit_account_id);
			builder.params.title = context.getString(R.string.xn_modify_account_id);
			// The positive button gets no dialog listener here. Its click handling is attached
			// directly to the button after show().
			builder.setPositiveButton(context.getString(R.string.xn_confirm), null);
			builder.setNegativeButton(context.getString(R.string.xn_cancel), new AccountIdCancelListener(context));

			final PromptDialog dialog1 = this.dialog = builder.create();
			dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public final void onShow(DialogInterface dialog) {
					accountIdInput.getEdit().requestFocus();
				}
			});
			dialog1.show();

			// The views are looked up from the dialog only after show(), and the watcher attached
			// below runs on every later edit.
			confirmButton = dialog1.getButton(Dialog.BUTTON_POSITIVE);
			accountIdInput = dialog1.findViewById(R.id.accountIdInput);
			formatView = dialog1.findViewById(R.id.formatView);
			accountIdInput.editText.addTextChangedListener(new AccountIdTextWatcher());

			String nbsp = context.getString(R.string.xn_don);
			final ArrayList<String> formats = new ArrayList<>();
			formats.add(nbsp + context.getString(R.string.xn_account_id_format_list_1));
			formats.add(nbsp + context.getString(R.string.xn_account_id_format_list_2));
			formats.add(nbsp + context.getString(R.string.xn_account_id_format_list_3));
			formats.add(nbsp + context.getString(R.string.xn_account_id_format_list_4));
			formats.add(nbsp + context.getString(R.string.xn_account_id_format_list_5));
			formatView.setFormats(formats);
			formatView.setTextStyle(R.style.font_black_14_t65);
			formatView.setTextStyleError(R.style.font_error_14);

			// The prefilled ID is validated so its format errors show. The button still starts
			// disabled whatever the result, because the text equals currentAccountId.
			accountIdInput.setText(accountId);
			formatView.setError(LogConfig.validateAccountId(accountId));

			confirmButton.setEnabled(false);
			((TextView) dialog1.findViewById(R.id.note)).setText(context.getString(R.string.xn_account_note_1));

			confirmButton.setOnClickListener(new ThrottledClickListener() {
				@Override
				public final void onThrottledClick(View view) {
					AppHelpers.sendEventBundle(PalmTracker.getInstance(context), "button", "confirm", "modify_id_cl");
					// With no confirmListener set, a click only sends the event and the dialog stays
					// open.
					final AccountIdConfirmListener confirmListener = AccountIdEditor.this.confirmListener;
					if (confirmListener != null) {
						final String newAccountId = accountIdInput.getText();
						// The dialog dismissed is the one held by the activity's usernameDialog
						// editor, which need not be this instance.
						final AccountIdEditor editor = confirmListener.activity.usernameDialog;
						final Dialog editorDialog = editor.dialog;
						if (editorDialog != null && editorDialog.isShowing()) {
							editor.dialog.dismiss();
						}
						confirmListener.activity.presenter.username = newAccountId;
						// The task runs on the main looper at least 200 ms after this click.
						final BackgroundTask task = new BackgroundTask(confirmListener, 0);
						// Lazily create the shared main-thread handler
						if (MainHandler.handler == null) {
							MainHandler.handler = new Handler(Looper.getMainLooper());
						}
						MainHandler.handler.postDelayed(task, 200L);
					}
				}
			});
		} else if (!dialog.isShowing()) {
			this.dialog.show();
		}
	}

	private final class AccountIdCancelListener implements DialogInterface.OnClickListener {

		private final Context context;

		AccountIdCancelListener(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancel only records the tracking event and changes no state of this editor.
			AppHelpers.sendEventBundle(PalmTracker.getInstance(context), "button", "cancel", "modify_id_cl");
		}
	}

	public final class AccountIdTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		@Override
		public void afterTextChanged(Editable s) {
			// Typing the original ID back clears any error and disables confirm without
			// validating. While originalAccountId is null, equals returns false and every edit
			// goes through validation.
			if (accountIdInput.getText().equals(originalAccountId)) {
				formatView.setError(0);
				confirmButton.setEnabled(false);
			} else {
				String accountId = accountIdInput.getText();
				int error = LogConfig.validateAccountId(accountId);
				formatView.setError(error);
				// A result of -1 means no format error. Confirm is enabled only then, and only if
				// the text differs from currentAccountId. For example, with a current ID of abc,
				// typing abd that validates to -1 enables it, and typing abc again disables it.
				confirmButton.setEnabled(error == -1 && !TextUtils.equals(accountId, currentAccountId));
			}
		}
	}

	public Button confirmButton;
	public FormatView formatView;
	public PromptDialog dialog;
	public AccountIdInput accountIdInput;
	public AccountIdConfirmListener confirmListener;
	public String originalAccountId;
	public String currentAccountId;

}

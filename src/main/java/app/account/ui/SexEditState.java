package app.account.ui;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

import java.util.HashMap;

/**
 * Shared state of the sex dialog: the last chosen code, the dialog, the activity and the listener.
 */
public final class SexEditState {

	/** Receives the profile fields to update and the name of the changed field. */
	public interface Callback {
		void onConfirm(HashMap<String, String> params, String key);
	}


	public PromptDialog dialog;
	public int sex;
	public PersonInfoActivity activity;
	public Callback listener;
}

package app.account.ui;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

/**
 * Shared state of the sex dialog: the last chosen code, the dialog, the activity and the listener.
 */
public final class SexEditState {

	public PromptDialog dialog;
	public int sex;
	public PersonInfoActivity activity;
	public PersonInfoActivity.ProfileSection.GenderListener listener;
}

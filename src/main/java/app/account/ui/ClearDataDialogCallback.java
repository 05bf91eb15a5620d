/*
 * Holds the ClearDataActivity given at construction for use as an AccountListener. The class body
 * declares no methods.
 */
package app.account.ui;

import account.avatar.AccountWithListener;

import com.transsion.xuanniao.account.center.view.ClearDataActivity;

public final class ClearDataDialogCallback implements AccountWithListener.AccountListener {

	public final ClearDataActivity activity;

	public ClearDataDialogCallback(ClearDataActivity activity) {
		this.activity = activity;
	}
}

/*
 * Reuses the password-verification page for the restore-factory-settings operation, taking the
 * account id from the logged-in account's username. If no one is logged in, or the account has no
 * password, the form is skipped and the clear-data confirmation dialog shows at once. Otherwise
 * the dialog appears after the password is verified.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.content.DialogInterface;
import android.util.Log;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.AccountRes;

import dialog.DialogParams;
import app.account.AccountStore;

public class SettingVerifyPwdActivity extends VerifyPwdActivity {

    public AccountRes accountRes;
    public PromptDialog confirmDialog;

    @Override
    public final void initViews() {
        boolean isLoggedIn = getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("is_logged_in", false);
        if (isLoggedIn) {
            AccountStore accountManager = AccountStore.Holder.INSTANCE;
            accountRes = accountManager.getAccountInfo(this);
            // On these paths super.initViews is skipped, so no layout is set and only the dialog
            // appears.
            if (accountRes == null || !accountRes.existPassword) {
                getActionBar().setTitle("");
                showClearDialog();
                return;
            }
        } else {
            getActionBar().setTitle("");
            showClearDialog();
            return;
        }
        super.initViews();
    }

    @Override
    public final String getOperationTitle() {
        return getString(R.string.xn_restore_factory_settings);
    }

    public final void showClearDialog() {
        // The dialog is built once and only reshown later, so repeated successes never stack
        // dialogs.
        if (confirmDialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
            DialogParams params = builder.params;
            params.title = getString(R.string.xn_clear_title);
            params.message = getString(R.string.xn_clear_note);
            params.cancelable = false;
            builder.setPositiveButton(getString(R.string.xn_clear_all), null);
            // Cancel closes the whole activity; because the dialog is not cancelable, the back key
            // cannot dismiss it.
            builder.setNegativeButton(getString(R.string.xn_cancel), ( dialog, which) -> finish());
            confirmDialog = builder.show();
            // The positive button's listener is replaced after show, so tapping it only dismisses
            // the dialog.
            confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> confirmDialog.dismiss());
        } else {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public final String getAccountId() {
        // Returns an empty string when no account info was loaded.
        return accountRes != null ? accountRes.username : "";
    }

    @Override
    public final void onSuccess() {
        Log.d("com.palm.id.log", "check pwd success");
        showClearDialog();
    }
}

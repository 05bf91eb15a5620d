/*
 * Confirm-button handler for the password dialog. Dismissing first fires
 * VerifyDialogDismissListener, and then verifyPassword sends the typed password.
 */
package passwordverify;

import android.view.View;

import app.account.widget.ThrottledClickListener;

public final class ConfirmClickListener extends ThrottledClickListener {
    public final VerifyPwdDialog dialog;

    public ConfirmClickListener(VerifyPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottledClick(View view) {
        VerifyPwdDialog verifyPwdDialog = dialog;
        verifyPwdDialog.dialog.dismiss();
        verifyPwdDialog.verifyPassword();
    }
}

/*
 * When the password dialog appears, sets the secure flag on its activity and moves focus into the
 * password field so typing can start at once. VerifyDialogDismissListener clears the flag again.
 */
package passwordverify;

import android.content.DialogInterface;

import app.device.AppUtils;

public final class VerifyDialogShowListener implements DialogInterface.OnShowListener {
    public final VerifyPwdDialog dialog;

    public VerifyDialogShowListener(VerifyPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        VerifyPwdDialog verifyPwdDialog = dialog;
        AppUtils.setSecureFlag(verifyPwdDialog.activity, true);
        verifyPwdDialog.passwordInput.getEdit().requestFocus();
    }
}

/*
 * When the password dialog is dismissed, clears the secure flag on its activity, undoing what
 * VerifyDialogShowListener sets when the dialog appears.
 */
package passwordverify;

import android.content.DialogInterface;

import app.device.AppUtils;

public final class VerifyDialogDismissListener implements DialogInterface.OnDismissListener {
    public final VerifyPwdDialog dialog;

    public VerifyDialogDismissListener(VerifyPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppUtils.setSecureFlag(dialog.activity, false);
    }
}

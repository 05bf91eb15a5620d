/*
 * Cancel-button listener for the password dialog. Its onClick does nothing, so any closing is left
 * to the dialog itself.
 */
package passwordverify;

import android.content.DialogInterface;

public final class VerifyDialogCancelListener implements DialogInterface.OnClickListener {
    public final VerifyPwdDialog dialog;

    public VerifyDialogCancelListener(VerifyPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // No action needed on cancel.
    }
}

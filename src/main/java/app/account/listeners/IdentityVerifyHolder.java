/*
 * Pairs a person-info activity with its password-verify dialog; BackgroundTask sets one as the
 * dialog's inputController after showing it.
 */
package app.account.listeners;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import passwordverify.VerifyPwdDialog;

public final class IdentityVerifyHolder {
    public final VerifyPwdDialog dialog;
    public final PersonInfoActivity activity;

    public IdentityVerifyHolder(PersonInfoActivity activity, VerifyPwdDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}

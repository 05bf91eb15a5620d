/*
 * Forgot-password handler. It opens the reset-method screen from the dialog's activity with
 * request code 9001, so the result comes back to that activity's onActivityResult.
 */
package passwordverify;

import android.content.Intent;
import android.view.View;

import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;

import app.account.widget.ThrottledClickListener;

public final class ForgetPwdClickListener extends ThrottledClickListener {
    public final VerifyPwdDialog dialog;

    public ForgetPwdClickListener(VerifyPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottledClick(View view) {
        VerifyPwdDialog verifyPwdDialog = dialog;
        Intent in = new Intent(verifyPwdDialog.activity, SelectResetMethodActivity.class);
        verifyPwdDialog.activity.startActivityForResult(in, 9001);
    }
}

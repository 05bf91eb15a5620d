/*
 * Click handler that clears the AccountIdInput it was built with, setting that input's edit text
 * to an empty string on every click.
 */
package accountinput;

import android.view.View;

import com.transsion.xuanniao.account.comm.widget.AccountIdInput;

public final class AccountIdClearListener implements View.OnClickListener {
    public final AccountIdInput input;

    public AccountIdClearListener(AccountIdInput accountIdInput) {
        this.input = accountIdInput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.input.editText.setText("");
    }
}

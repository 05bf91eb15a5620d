/*
 * Click handler that clears the NickNameInput it was built with, setting that input's edit text to
 * an empty string on every click.
 */
package accountinput;

import android.view.View;

import com.transsion.xuanniao.account.comm.widget.NickNameInput;

public final class NickNameClearListener implements View.OnClickListener {
    public final NickNameInput input;

    public NickNameClearListener(NickNameInput nickNameInput) {
        this.input = nickNameInput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.input.editText.setText("");
    }
}

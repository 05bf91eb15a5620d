package listener;

import android.app.Dialog;
import android.view.View;

/** Leaves the safety note without binding a phone or email. */
public final class UnboundNowListener implements View.OnClickListener {
    public final Dialog dialog;

    public UnboundNowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Dialog key listener that finishes the PolicyDialog's host activity on the back key, then returns
 * false so the dialog still handles that key itself.
 */
package account.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

    public final PolicyDialog page;

    public BackKeyListener(PolicyDialog page) {
        this.page = page;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK) {
            page.activity.finish();
        }
        return false;
    }
}

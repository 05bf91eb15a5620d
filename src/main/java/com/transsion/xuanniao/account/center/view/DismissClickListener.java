/*
 * Dialog button listener that only dismisses the dialog it belongs to, used here as a cancel
 * action.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

/*
 * Positive-button click handler for the no-network dialog; it keeps the DialogHolder that owns
 * that dialog.
 */
package com.transsion.xuanniao.account.help.view;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final DialogHolder holder;

    public DialogOkListener(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHolder.DialogListener listener = holder.listener;
    }
}

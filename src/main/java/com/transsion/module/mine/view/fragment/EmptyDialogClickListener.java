/*
 * Dialog click listener with an empty body, so a click triggers no extra action.
 */
package com.transsion.module.mine.view.fragment;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

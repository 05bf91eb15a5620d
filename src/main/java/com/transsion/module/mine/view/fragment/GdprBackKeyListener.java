package com.transsion.module.mine.view.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class GdprBackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the back key so it does not close the dialog.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Other keys return false and keep their default handling. Back is consumed on both
        // key-down and key-up.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

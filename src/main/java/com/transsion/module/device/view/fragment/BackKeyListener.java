package com.transsion.module.device.view.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that blocks back-key dismissal.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Both the down and up back events return true and are consumed. Every other key returns false
     * and keeps its default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int style = LoadingDialogFragment.INITIAL_STYLE;
        // Consume the back key so it cannot dismiss the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

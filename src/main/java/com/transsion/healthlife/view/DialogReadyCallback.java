package com.transsion.healthlife.view;

import androidx.appcompat.app.b_2;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface DialogReadyCallback {
    void onDialogReady(b_2 dialog);
}

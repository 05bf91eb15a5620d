package com.transsion.common.view;

import androidx.appcompat.app.b_2;

/**
 * Receives the dialog whose action fired.
 */
public interface ActionCallback {
    void onAction(b_2 dialog);
}

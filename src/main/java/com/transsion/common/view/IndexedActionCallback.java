package com.transsion.common.view;

import androidx.appcompat.app.b_2;

public interface IndexedActionCallback {
    /**
     * Receives the dialog and the index of the chosen action.
     */
    void onActionIndex(b_2 dialog, int index);
}

/*
 * Callback interface whose single method receives an androidx AlertDialog plus an integer index.
 */
package com.transsion.common.view;

import androidx.appcompat.app.AlertDialog;

public interface IndexedActionCallback {
    void onActionIndex(AlertDialog dialog, int index);
}

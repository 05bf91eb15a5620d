/*
 * A callback with one method that receives an AlertDialog once it is ready.
 */
package com.transsion.healthlife.view;

import androidx.appcompat.app.AlertDialog;

public interface DialogReadyCallback {
    void onDialogReady(AlertDialog dialog);
}

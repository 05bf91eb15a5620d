/*
 * Callback interface whose single method receives an androidx AlertDialog when an action fires.
 */
package com.transsion.common.view;

import androidx.appcompat.app.AlertDialog;

public interface ActionCallback {
    void onAction(AlertDialog dialog);
}

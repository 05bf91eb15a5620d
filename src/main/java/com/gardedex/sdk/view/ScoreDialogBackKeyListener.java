/*
 * Consumes every back-key event, both down and up, so the back button never dismisses the dialog;
 * other keys pass on.
 */
package com.gardedex.sdk.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ScoreDialogBackKeyListener implements DialogInterface.OnKeyListener {
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return false;
  }
}

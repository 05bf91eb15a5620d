/*
 * Treats a switch-account tap as an error, passing code 49999 and the message "switch account" to
 * the activity's onError handler.
 */
package app.velbelor;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;

public final class SwitchAccountClickListener implements View.OnClickListener {
  public final PalmPrevActivity activity;

  public SwitchAccountClickListener(PalmPrevActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onError(49999, "switch account");
  }
}

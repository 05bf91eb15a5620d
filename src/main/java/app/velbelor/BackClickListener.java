/*
 * Back button handler: with an auth request pending it calls requestAuthorization(true) instead of
 * finishing directly; with none it just finishes the activity.
 */
package app.velbelor;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;

public final class BackClickListener implements View.OnClickListener {
  public final PalmPrevActivity activity;

  public BackClickListener(PalmPrevActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.authRequest != null) {
      activity.requestAuthorization(true);
    } else {
      activity.finish();
    }
  }
}

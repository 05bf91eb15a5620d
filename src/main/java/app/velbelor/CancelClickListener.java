/*
 * Cancels any pending auth request and then closes the activity.
 */
package app.velbelor;

import android.view.View;

import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;

public final class CancelClickListener implements View.OnClickListener {
  public final PalmPrevActivity activity;

  public CancelClickListener(PalmPrevActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.authRequest != null) {
      activity.authRequest.onCancel();
      // Cleared so later null checks, such as the one in PrevActivityAuthCallback, see no pending
      // request.
      activity.authRequest = null;
    }

    activity.finish();
  }
}

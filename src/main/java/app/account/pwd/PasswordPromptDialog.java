/*
 * Shows a prompt asking the user to set a password. When shown, it logs a "no_password_show" event
 * tagged with the caller's source. Each button press logs "no_password_cl" with the button chosen.
 * The positive button also opens SetPwdActivity for a result, so the calling activity must handle
 * request code 9001 in onActivityResult.
 */
package app.account.pwd;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import app.seltalio.PalmTracker;
import app.device.AppHelpers;

public final class PasswordPromptDialog {

   public static void showSetPasswordDialog(final Activity activity, String message, String source) {

      PalmTracker tracker = PalmTracker.getInstance(activity);
      Bundle bundle = new Bundle();
      bundle.putString("source", source);
      tracker.sendEvent(bundle, "no_password_show");

      PromptDialog.Builder dialogBuilder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);

      String title = activity.getString(R.string.xn_set_pwd_note);
      dialogBuilder.params.title = title;
      dialogBuilder.params.message = message;

      dialogBuilder.setPositiveButton(activity.getString(R.string.xn_dialog_set_pwd), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(activity, SetPwdActivity.class);
            intent.putExtra("setPwdType", 3);
            // The result comes back to the activity passed in, under request code 9001.
            activity.startActivityForResult(intent, 9001);
            PalmTracker clickTracker = PalmTracker.getInstance(activity);
            Bundle clickBundle = new Bundle();
            clickBundle.putString("button", "now");
            clickTracker.sendEvent(clickBundle, "no_password_cl");
         }
      });

      dialogBuilder.setNegativeButton(activity.getString(R.string.xn_not_set_pwd), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // This uses the same event name as the positive branch and passes the button value
            // "later" instead of "now", so presses can be told apart.
            AppHelpers.sendEventBundle(PalmTracker.getInstance(activity), "button", "later", "no_password_cl");

         }
      });

      dialogBuilder.show();
   }
}

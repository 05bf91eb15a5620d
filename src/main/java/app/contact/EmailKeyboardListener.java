/*
 * When the email association list shows or hides, measures the room below the email field and, if
 * the list is showing with under 150dp left, slides the input layout up by the shortfall;
 * otherwise resets it.
 */
package app.contact;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.widget.EmailInput;

import util.LogConfig;

import app.format.WatchDialLayoutListener;
import app.text.MathTextHelper;

public final class EmailKeyboardListener implements EmailInput.AssociationListener {
    public final BindingEmergencyContactActivity activity;

    public EmailKeyboardListener(BindingEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAssociationVisibilityChanged(boolean visible) {
        int[] emailLocation = new int[2];
        activity.emailInput.getLocationInWindow(emailLocation);
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        // submitCount records the field's bottom in window coordinates on the first call only,
        // e.g. top 900 plus height 100 gives 1000, so later calls keep measuring from that first
        // position.
        if (activity.submitCount == 0) {
            activity.submitCount = emailLocation[1] + activity.emailInput.getHeight();
        }

        // The keyboard is treated as shown when the visible frame is below 70% of the window height
        boolean isKeyboardVisible = ((double)r.height() / decorView.getHeight()) < 0.7;

        WatchDialLayoutListener.appendIntAndLogDebug(MathTextHelper.newBuilderFrom("originalEmailBottom:"), activity.submitCount, "com.palm.id.log");
        // retryCount is refreshed only while the keyboard counts as shown; otherwise the previous
        // value is reused.
        if (isKeyboardVisible) {
            activity.retryCount = r.bottom - activity.submitCount;
        }

        WatchDialLayoutListener.appendIntAndLogDebug(MathTextHelper.newBuilderFrom("space:"), activity.retryCount, "com.palm.id.log");

        if (activity.retryCount < LogConfig.dpToPx(150.0F) && visible) {
            // Example: frame bottom 1300 minus 1000 leaves 300 px; where 150dp is 450 px the
            // layout moves by -150 px.
            int offset = activity.retryCount - LogConfig.dpToPx(150.0F);
            activity.inputLayout.animate().translationY(offset).setDuration(50L).start();
        } else {
            Log.d("com.palm.id.log", "No Change");
            activity.inputLayout.setTranslationY(0.0F);
        }
    }
}

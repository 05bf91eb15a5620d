/*
 * Keeps the edit-address form scrolled to the bottom while the blankL view is visible, checking on
 * every global layout pass.
 */
package app.account.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EditAddressActivity activity;

    public KeyboardLayoutListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.findViewById(R.id.blankL).getVisibility() == View.VISIBLE) {
            // Posting defers the scroll until the current layout finishes, so it uses the new
            // sizes; it repeats on each layout while blankL stays visible.
            activity.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    activity.scrollView.fullScroll(View.FOCUS_DOWN);
                    activity.scrollView.clearFocus();
                }
            });
        }
    }
}

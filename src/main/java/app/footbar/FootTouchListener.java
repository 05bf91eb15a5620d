/*
 * Delays a press action on a FootOperationBar. A touch down schedules the action 100 ms later,
 * while an up or cancel withdraws it if it is still pending and resets the view's press effect to
 * zero.
 */
package app.footbar;

import android.view.MotionEvent;
import android.view.View;

import com.transsion.widgetslib.widget.FootOperationBar;
import app.callbacks.NotifyRunnable;

public final class FootTouchListener implements View.OnTouchListener {
    public final View view;
    public final FootOperationBar bar;
    public final Runnable action;

    public FootTouchListener(FootOperationBar bar, NotifyRunnable action, View view) {
        this.bar = bar;
        this.action = action;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        FootOperationBar fob = this.bar;
        Runnable action = this.action;
        // Codes 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL; moves and other actions
        // do nothing here.
        if (eventAction != 0) {
            if (eventAction == 1 || eventAction == 3) {
                fob.removeCallbacks(action);
                FootOperationBar.applyPressEffect(this.view, 0.0F);
            }
        } else {
            fob.postDelayed(action, 100);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

/*
 * Cancels a dialog when a finger lifts on its decor view outside the first child of that view,
 * provided both cancel flags are true.
 */
package app.animation;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A touch on the decor view outside the dialog's content cancels the dialog when both cancel flags
 * allow it.
 */
public final class DialogTouchListener implements View.OnTouchListener {
    public final boolean cancelable;
    public final boolean cancelOnTouchOutside;
    public final Dialog dialog;

    public DialogTouchListener(boolean cancelable, boolean cancelOnTouchOutside, Dialog dialog) {
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lifting counts, so a cancel happens once per gesture; a view without
        // children leaves nothing to measure the touch against.
        if (event.getAction() != MotionEvent.ACTION_UP || !(v instanceof ViewGroup)
                || ((ViewGroup) v).getChildCount() == 0) {
            return false;
        }
        // The hit rect is in v's coordinates, the same ones that event.getX/getY use, so the two
        // compare directly.
        Rect content = new Rect();
        ((ViewGroup) v).getChildAt(0).getHitRect(content);
        if (!content.contains((int) event.getX(), (int) event.getY()) && cancelable && cancelOnTouchOutside) {
            dialog.cancel();
            // Returning true consumes the touch that cancelled the dialog.
            return true;
        }
        return false;
    }
}

/*
 * Shows one drawable and tints it with a fixed color while the view is selected, clearing the tint
 * otherwise.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class TintedStateDrawable extends StateListDrawable {
    public final int tintColor;

    public TintedStateDrawable(Drawable drawable, int tintColor) {
        this.tintColor = tintColor;
        // The selected state is added first because the first state set that matches wins, and the
        // empty set matches every state. Both entries use the same drawable, so only the tint
        // changes.
        addState(new int[]{android.R.attr.state_selected}, drawable);
        addState(new int[0], drawable);
    }

    @Override
    public final boolean isStateful() {
        // Returning true makes the system report state changes, and onStateChange needs those to
        // switch the tint.
        return true;
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        boolean selected = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                selected = true;
            }
        }
        if (selected) {
            // SRC_ATOP paints the color only where the drawable has pixels, so its shape is kept.
            setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        // The base class still performs its own state selection and reports whether anything
        // changed.
        return super.onStateChange(stateSet);
    }
}

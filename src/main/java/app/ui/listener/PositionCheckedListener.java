/*
 * Forwards a compound button's checked change to a handler along with the position fixed at
 * construction, so one handler can serve many rows.
 */
package app.ui.listener;

import android.widget.CompoundButton;

/**
 * A listener wrapper that forwards checked-change events with a position identifier.
 *
 */
public final class PositionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckedChangeHandler listener;
    /**
     * Set once at construction and passed with every event from this listener.
     */
    public final int position;

    public interface CheckedChangeHandler {
        void handleChecked(int position, CompoundButton button, boolean isChecked);
    }

    public PositionCheckedListener(CheckedChangeHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        listener.handleChecked(position, compoundButton, isChecked);
    }
}

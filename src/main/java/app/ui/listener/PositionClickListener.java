package app.ui.listener;

import android.view.View;

/**
 * A listener wrapper that forwards View click events to the handler together with a position.
 *
 */

public final class PositionClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void handleClick(int position, View view);
    }

    public final ClickHandler handler;

    public final int position;

    public PositionClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(position, view);
    }
}

/*
 * Turns a view click into onItemClick on the given callback, passing the position fixed at
 * construction together with the clicked view.
 */
package ui.listener;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public final int position;
    public final ClickCallback listener;

    public ClickHandler(ClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        listener.onItemClick(position, v);
    }
}

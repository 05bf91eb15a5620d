/*
 * Click listener tied to one position: every click passes that stored position and the clicked
 * view to the Callback.
 */
package app.sport.voice;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final Callback callback;
    public final int position;

    public interface Callback {
        void onItemClick(int position, View view);
    }

    public ItemClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Callback callback = this.callback;
        int position = this.position;
        // The position is captured when the listener is built, so it does not follow later changes
        // to the item.
        callback.onItemClick(position, view);
    }
}

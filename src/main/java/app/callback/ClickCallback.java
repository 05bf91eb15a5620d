package app.callback;

import android.view.View;

/**
 * The data binding click listener: a click is handed to the binding with the id of the view's
 * callback, so one binding serves several clickable views.
 */
public final class ClickCallback implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onCallbackClick(sourceId, v);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View v);
    }
}

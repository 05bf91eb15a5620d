/*
 * Holds the state of a two-finger gesture: the positions and ids of both pointers, the current
 * angle, a tracking flag and the listener to notify.
 */
package app.ui;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class GestureState {
    public float pointer1X;
    public float pointer1Y;
    public float pointer2X;
    public float pointer2Y;
    public float gestureAngle;
    public boolean tracking;
    public final Listener listener;
    /**
     * A pointer id of -1 means that slot has no pointer assigned.
     */
    public int pointer1Id = -1;
    public int pointer2Id = -1;

    /**
     * The argument is stored in a Listener field, so GestureCropImageView.b_2 must implement
     * Listener.
     */
    public GestureState(GestureCropImageView.b_2 listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    public static class DefaultListener implements Listener {
    }
}

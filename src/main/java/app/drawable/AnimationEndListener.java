/*
 * Forwards an animator's end event to a DrawableBase. It first calls
 * DrawableBase.handleAnimationEnd, then tells each registered AnimationCallback. Callbacks are
 * skipped when the list is null or the drawable has callbacksSuppressed set.
 */
package app.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

import animation.AnimationCallback;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final DrawableBase drawable;

    public AnimationEndListener(DrawableBase myDrawable) {
        this.drawable = myDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        final DrawableBase d = drawable;
        DrawableBase.handleAnimationEnd(d);

        final ArrayList<AnimationCallback> l = d.animationCallbacks;
        if (l != null && !d.callbacksSuppressed) {
            for (AnimationCallback callback : l) {
                callback.onAnimationEnd(d);
            }
        }
    }
}

/*
 * Forwards an animator's start event to each AnimationCallback registered on the DrawableBase.
 * Nothing is sent when the list is null or callbacksSuppressed is set. Unlike the end listener, it
 * does no drawable bookkeeping first.
 */
package app.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

import animation.AnimationCallback;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final DrawableBase drawable;

    public AnimationStartListener(DrawableBase myDrawable) {
        this.drawable = myDrawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        final DrawableBase d = drawable;
        final ArrayList<AnimationCallback> l = d.animationCallbacks;
        if (l != null && !d.callbacksSuppressed) {
            for (AnimationCallback callback : l) {
                callback.onAnimationStart(d);
            }
        }
    }
}

/*
 * Wraps a ValueAnimator with a fixed 250 ms duration, set once in the constructor, and a public
 * reversed flag that callers set and read alongside it.
 */
package app.footbar;

import android.animation.ValueAnimator;

public final class AnimatorHolder {
    public boolean reversed;

    public final ValueAnimator animator;

    public AnimatorHolder(ValueAnimator animator) {
        this.animator = animator;
        animator.setDuration(250);
    }

    public final ValueAnimator getAnimator() {
        return animator;
    }

    public final void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}

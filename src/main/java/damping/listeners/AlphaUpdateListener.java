/*
 * Animator update listener that copies each animated float value onto the alpha of the
 * DampingLayout's scrollbar, so the bar fades as the animation runs.
 */
package damping.listeners;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DampingLayout layout;

    public AlphaUpdateListener(DampingLayout layout) {
        this.layout = layout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        DampingLayout layout = this.layout;
        // The scrollbar may not exist yet, and frames are ignored until it does.
        if (layout.scrollbar == null) {
            return;
        }
        Object animatedValue = animation.getAnimatedValue();
        // Only Float values are applied. A frame with any other value type leaves the alpha
        // unchanged.
        if (animatedValue instanceof Float) {
            layout.scrollbar.setAlpha(((Float) animatedValue).floatValue());
        }
    }
}

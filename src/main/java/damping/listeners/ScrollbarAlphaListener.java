/*
 * Animator update listener that applies animated float values to the alpha of the
 * OSScrollbarLayout's scrollbar.
 */
package damping.listeners;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

public final class ScrollbarAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final OSScrollbarLayout layout;

    public ScrollbarAlphaListener(OSScrollbarLayout layout) {
        this.layout = layout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        OSScrollbarLayout layout = this.layout;
        // Alpha changes only while scrollbarShown is true and the value is a Float. In every other
        // case the frame is ignored, so a hidden bar is not faded back in.
        if ((animatedValue instanceof Float) && layout.scrollbarShown) {
            layout.scrollbar.setAlpha(((Float) animatedValue).floatValue());
        }
    }
}

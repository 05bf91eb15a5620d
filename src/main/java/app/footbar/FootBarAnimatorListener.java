/*
 * Keeps a FootOperationBar's state in step with its animation: the bar is made visible as the
 * animation starts, and its isAnimating flag is cleared when the animation ends.
 */
package app.footbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.transsion.widgetslib.widget.FootOperationBar;

public final class FootBarAnimatorListener extends AnimatorListenerAdapter {
    public final FootOperationBar bar;

    public FootBarAnimatorListener(FootOperationBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Also reached after a cancel, since Animator calls onAnimationEnd then too.
        bar.isAnimating = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        bar.setVisibility(View.VISIBLE);
    }
}

/*
 * View binding for the activity rings block, holding the root, an inner ConstraintLayout, the ring
 * view and its figure texts. The constructor only stores the views it is given; it does no lookup.
 */
package health.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.transsion.common.view.ThreeCircleView;

/**
 * View binding of the activity rings block of the health tab: the rings and the step, calorie and
 * duration figures with their goals.
 */
public final class ThreeCircleBinding implements ViewBinding {
    /**
     * The outer ConstraintLayout that getRoot returns.
     */
    public final ConstraintLayout rootView;
    /**
     * A second ConstraintLayout held apart from rootView.
     */
    public final ConstraintLayout layout;
    public final ThreeCircleView circleView;
    public final TextView kcalText;
    public final TextView kcalGoalText;
    public final TextView sportTimeGoalText;
    public final TextView sportTimeText;
    public final TextView stepText;

    /**
     * Each argument is stored as given, so the views must already come from the same inflated
     * block.
     */
    public ThreeCircleBinding(ConstraintLayout rootView, ConstraintLayout layout, ThreeCircleView circleView,
            TextView kcalText, TextView kcalGoalText, TextView sportTimeGoalText, TextView sportTimeText,
            TextView stepText) {
        this.rootView = rootView;
        this.layout = layout;
        this.circleView = circleView;
        this.kcalText = kcalText;
        this.kcalGoalText = kcalGoalText;
        this.sportTimeGoalText = sportTimeGoalText;
        this.sportTimeText = sportTimeText;
        this.stepText = stepText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Gives a TextView a pill-shaped, press-aware background once its height is known. On the first
 * global layout where the measured height is above zero, it builds pressed and normal rounded
 * drawables whose corner radius is half that height. It installs them as a state list and
 * unregisters itself. Until the view has been measured, each layout pass does nothing and the
 * listener stays registered.
 */
package com.transsion.common.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.transsion.common.R;
import com.transsion.common.utils.LogUtil;

public final class AutoShapeButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public AutoShapeButtonLayoutListener(TextView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (view.getMeasuredHeight() > 0) {
            // Two state sets: {state_pressed} for the pressed drawable and {-state_pressed}, which
            // matches any non-pressed state, for the normal drawable.
            int[][] states = new int[2][];
            for (int i = 0; i < 2; i++) {
                int[] state = new int[1];
                if (i == 0) {
                    state[0] = android.R.attr.state_pressed;
                } else {
                    state[0] = -android.R.attr.state_pressed;
                }

                states[i] = state;
            }
            StateListDrawable stateListDrawable = new StateListDrawable();

            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(view.getContext().getColor(R.color.button_bg_press));
            // Half the height gives fully rounded ends; a view 48px tall gets a 24px corner
            // radius.
            pressedDrawable.setCornerRadius(view.getMeasuredHeight() / 2.0f);
            // StateListDrawable uses the first entry that matches, so the pressed entry is added
            // before the catch-all non-pressed one.
            stateListDrawable.addState(states[0], pressedDrawable);


            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(view.getContext().getColor(R.color.button_bg_normal));
            normalDrawable.setCornerRadius(view.getMeasuredHeight() / 2.0f);
            stateListDrawable.addState(states[1], normalDrawable);

            LogUtil.debug("autoShapeButton " + view.getMeasuredHeight());
            pressedDrawable.setCornerRadius(view.getMeasuredHeight() / 2.0f);
            normalDrawable.setCornerRadius(view.getMeasuredHeight() / 2.0f);
            view.invalidate();
            view.setBackgroundDrawable(stateListDrawable);
            // Removing the listener here means the shape is applied only once; later height
            // changes do not update the radius.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

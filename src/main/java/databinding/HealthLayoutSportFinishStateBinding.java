/*
 * Wraps the day-state panel. bind casts the given view to LinearLayout and finds the state text by
 * id. The exercise plan binding builds it this way for its included panel.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.module.health.R;

/**
 * View binding of the exercise plan's day-state panel (finished, unfinished, not started, rest).
 */
public final class HealthLayoutSportFinishStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvPlanState;

    private HealthLayoutSportFinishStateBinding(LinearLayout rootView, TextView tvPlanState) {
        this.rootView = rootView;
        this.tvPlanState = tvPlanState;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With the constructor private, bind is the only factory; a wrong root type throws
     * ClassCastException.
     */
    public static HealthLayoutSportFinishStateBinding bind(View root) {
        return new HealthLayoutSportFinishStateBinding((LinearLayout) root, root.findViewById(R.id.tv_plan_state));
    }
}

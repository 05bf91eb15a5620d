/*
 * Binds the exercise plan card. inflate builds the layout, optionally adds it to a parent, and
 * passes its root to bind, which wraps it in a binding whose constructor finds every child. Plain
 * views are looked up by id. The three data-bound panels get their bindings constructed directly,
 * and the record-weight and finish-state panels go through their own bind methods. The whole tree
 * of bindings is therefore ready once bind returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.health.R;

import health.databinding.CreatePlanBinding;
import health.databinding.CreatePlanReportBinding;
import health.databinding.SportPromotionBinding;

/**
 * View binding of the exercise plan card: the create and report panels, the week row with its
 * overlay, and the three day panels under it.
 */
public final class HealthExercisePlanBinding implements ViewBinding {
    public final FrameLayout show;
    public final CardView cvExercisePlan;
    public final CreatePlanBinding layoutCreateExercisePlan;
    public final CreatePlanReportBinding layoutExercisePlanReport;
    public final ConstraintLayout csExecrisePlan;
    public final LinearLayout llExercisePlan;
    public final TextView tvExercisePlanOfWeek;
    public final RecyclerView rvWeek;
    public final CardView cvOverlay;
    public final SportPromotionBinding layoutSporting;
    public final HealthLayoutRecordWeightBinding layoutRecordWeight;
    public final HealthLayoutSportFinishStateBinding layoutSportFinishState;

    /**
     * The constructor is private, so bind is the one way in; it expects the layout's root to be a
     * FrameLayout.
     */
    private HealthExercisePlanBinding(FrameLayout show) {
        this.show = show;
        cvExercisePlan = show.findViewById(R.id.cv_exercise_plan);
        // The included panels are data-bound layouts: their bindings map the tagged views.
        layoutCreateExercisePlan = new CreatePlanBinding(show.findViewById(R.id.layout_create_exercise_plan), null);
        layoutExercisePlanReport = new CreatePlanReportBinding(show.findViewById(R.id.layout_exercise_plan_report), null);
        csExecrisePlan = show.findViewById(R.id.cs_execrise_plan);
        llExercisePlan = show.findViewById(R.id.ll_exercise_plan);
        tvExercisePlanOfWeek = show.findViewById(R.id.tv_exercise_plan_of_week);
        rvWeek = show.findViewById(R.id.rv_week);
        cvOverlay = show.findViewById(R.id.cv_overlay);
        layoutSporting = new SportPromotionBinding(show.findViewById(R.id.layout_sporting), null);
        layoutRecordWeight = HealthLayoutRecordWeightBinding.bind(show.findViewById(R.id.layout_record_weight));
        layoutSportFinishState = HealthLayoutSportFinishStateBinding.bind(show.findViewById(R.id.layout_sport_finish_state));
    }

    @Override
    public FrameLayout getRoot() {
        return show;
    }

    public static HealthExercisePlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HealthExercisePlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate. The root is built against the parent's layout
        // params and then added with addView. With attach set to true and a null parent, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.health_exercise_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to FrameLayout, so a view of another type fails with ClassCastException.
     */
    public static HealthExercisePlanBinding bind(View root) {
        return new HealthExercisePlanBinding((FrameLayout) root);
    }
}

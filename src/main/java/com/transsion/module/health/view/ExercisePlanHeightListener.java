/*
 * Runs after a layout pass of the exercise plan screen and stores the measured heights of its
 * sections on the fragment. It then hides two sections and calls back so the fragment can use the
 * stored heights.
 */
package com.transsion.module.health.view;

import android.view.View;
import android.view.ViewTreeObserver;

import databinding.HealthExercisePlanBinding;

public final class ExercisePlanHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HealthExercisePlanBinding binding;
    public final ExercisePlanFragment fragment;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ExercisePlanHeightListener(
            HealthExercisePlanBinding binding,
            ExercisePlanFragment fragment,
            kotlin.jvm.functions.Function0<kotlin.Unit> callback
    ) {
        this.binding = binding;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener removes itself first, so the measuring runs only once even though later
        // layout passes would call it again.
        binding.show.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.mTopHeight = binding.layoutCreateExercisePlan.getRoot().getHeight();
        fragment.mPlanFinishHeight = binding.layoutExercisePlanReport.getRoot().getHeight();
        fragment.mBaseHeight = binding.llExercisePlan.getHeight();
        fragment.mCardHeight = binding.rvWeek.getHeight();
        fragment.mFutureOffset = binding.layoutSporting.getRoot().getHeight();
        fragment.mTodayOffset = binding.layoutRecordWeight.getRoot().getHeight();
        fragment.mRestOffset = binding.layoutSportFinishState.getRoot().getHeight();
        // These two sections are hidden only after their heights are read, so the stored offsets
        // keep the size they had while visible.
        binding.layoutSportFinishState.getRoot().setVisibility(View.GONE);
        binding.layoutRecordWeight.getRoot().setVisibility(View.GONE);
        callback.invoke();
    }
}

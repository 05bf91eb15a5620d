/*
 * Runs once after a layout pass: it re-measures the top create-plan section, refreshes the weekly
 * plan list and animates the container from its last end height to the new height.
 */
package com.transsion.module.health.view;

import android.view.ViewTreeObserver;

import databinding.HealthExercisePlanBinding;

public final class ExercisePlanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HealthExercisePlanBinding binding;
    public final ExercisePlanFragment fragment;

    public ExercisePlanLayoutListener(HealthExercisePlanBinding binding, ExercisePlanFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener removes itself first, so the animation starts only once for each
        // registration.
        binding.show.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.mTopHeight = binding.layoutCreateExercisePlan.getRoot().getHeight();
        fragment.getPlanOfWeekAdapter().notifyDataSetChanged();
        fragment.animateHeightChange(
                fragment.mLastEndHeight,
                fragment.mTopHeight,
                "exchangeLayout-PlanState.SECOND_CREATE_PLAN");
    }
}

package com.transsion.module.health.view;

import android.view.ViewTreeObserver;

import health.databinding.ExerciseViewBinding;

public final class ExercisePlanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExerciseViewBinding binding;
    public final ExercisePlanFragment fragment;

    public ExercisePlanLayoutListener(ExerciseViewBinding binding, ExercisePlanFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters first so this runs once per registration, after the layout has given the top
        // view a real height.
        binding.planContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.mTopHeight = binding.topLayout.rootLayout.getHeight();
        // The adapter is refreshed before animating from the last end height to the newly measured
        // top height.
        fragment.getPlanOfWeekAdapter().notifyDataSetChanged();
        fragment.animateHeightChange(
                fragment.mLastEndHeight,
                fragment.mTopHeight,
                "exchangeLayout-PlanState.SECOND_CREATE_PLAN");
    }
}

package com.transsion.module.health.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import health.databinding.ExerciseViewBinding;

public final class ExercisePlanHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExerciseViewBinding binding;
    public final ExercisePlanFragment fragment;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ExercisePlanHeightListener(
            ExerciseViewBinding binding,
            ExercisePlanFragment fragment,
            kotlin.jvm.functions.Function0<kotlin.Unit> callback
    ) {
        this.binding = binding;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters first so the measuring runs only once, after layout gives the views nonzero
        // sizes.
        binding.planContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.mTopHeight = binding.topLayout.rootLayout.getHeight();
        fragment.mPlanFinishHeight = binding.planFinishLayout.rootLayout.getHeight();
        fragment.mBaseHeight = binding.baseLayout.getHeight();
        fragment.mCardHeight = binding.cardLayout.getHeight();
        fragment.mFutureOffset = binding.futureLayout.rootLayout.getHeight();
        fragment.mTodayOffset = binding.todayLayout.rootView.getHeight();
        // The rest and today heights are recorded while both views are still visible. Both views
        // are then hidden with GONE.
        fragment.mRestOffset = ((LinearLayout) binding.restLayout.contentView).getHeight();
        ((LinearLayout) binding.restLayout.contentView).setVisibility(View.GONE);
        binding.todayLayout.rootView.setVisibility(View.GONE);
        // Called last so the callback sees every measured height already stored on the fragment.
        callback.invoke();
    }
}

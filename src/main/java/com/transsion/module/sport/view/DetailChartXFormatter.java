/*
 * Produces labels that ignore the passed float: every call formats a default pace of 0 for the
 * detail view model's current motion type.
 */
package com.transsion.module.sport.view;

import com.transsion.module.sport.utils.SportFormatKt;

public final class DetailChartXFormatter extends c8.f_2 {

    private final SportDetailChartFragment fragment;

    public DetailChartXFormatter(SportDetailChartFragment sportDetailChartFragment) {
        this.fragment = sportDetailChartFragment;
    }

    @Override // c8.f_2
    public String c(float f) {
        // Context and motion type are read on each call, so the fragment must be attached;
        // requireContext throws otherwise.
        return SportFormatKt.formatPaceDefault(this.fragment.requireContext(), 0, this.fragment.getDetailViewModel().getMotionType());
    }
}

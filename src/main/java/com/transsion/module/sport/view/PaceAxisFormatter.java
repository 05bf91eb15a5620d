/*
 * Formats a float as a label in one of two ways, chosen by the chart view model's pace type: two
 * decimals for type 2, otherwise minutes and seconds of 1500 minus the value.
 */
package com.transsion.module.sport.view;

import com.transsion.common.utils.ContextKt;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportRunDetailChartViewModel;

import java.util.Arrays;

public final class PaceAxisFormatter extends c8.f_2 {

    private final SportDetailChartFragment fragment;

    public PaceAxisFormatter(SportDetailChartFragment sportDetailChartFragment) {
        this.fragment = sportDetailChartFragment;
    }

    @Override // c8.f_2
    public String c(float f) {
        String label;
        int i = SportDetailChartFragment.DEFAULT_FLAG;
        SportRunDetailChartViewModel chartViewModel = this.fragment.getChartViewModel();
        if (chartViewModel.getPaceType() == 2) {
            // String.format without a locale uses the default one, so the decimal separator
            // follows the device locale; 3.456 gives 3.46 in an English locale.
            label = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        } else {
            // Results below 0 clamp to 0 and fractions are truncated; e.g. 300.7 gives 1199
            // seconds, passed to the format as 19 and 59.
            int max = (int) Math.max(0.0f, 1500.0f - f);
            String format = ContextKt.getString(chartViewModel, R.string.sport_pace_format);
            label = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(max / 60), Integer.valueOf(max % 60)}, 2));
        }
        return label;
    }
}

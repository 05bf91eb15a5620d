package com.transsion.module.health.view.activity;

import c8.f_2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class BloodOxygenAxisFormatter extends f_2 {
    public final BloodOxygenDataActivity activity;

    public BloodOxygenAxisFormatter(BloodOxygenDataActivity bloodOxygenDataActivity) {
        activity = bloodOxygenDataActivity;
    }

    @Override
    public final String c(float v) {
        ArrayList<String> labels = activity.getViewModel().getBarLabels();
        // Bar i stands at x = i + 1, so a label reads the bar nearest to it: 4.9 reads label 4.
        int index = Math.round(v) - 1;
        // Positions outside the accepted range get an empty label instead of an exception.
        return (index < 0 || index > CollectionsKt.getLastIndex(labels)) ? "" : labels.get(index);
    }
}

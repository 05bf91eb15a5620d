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
        // The cast truncates toward zero, so 2.7 reads label 2 and -0.5 reads label 0.
        int index = (int) v;
        // Positions outside the accepted range get an empty label instead of an exception.
        return (index < 0 || index > CollectionsKt.getLastIndex(labels)) ? "" : labels.get(index);
    }
}

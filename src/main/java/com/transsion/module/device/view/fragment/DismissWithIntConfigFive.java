package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.h9_2;

import da.AnalyticsFlagRegistry;
import da.AnalyticsFlagSupplier;

import java.util.List;

import com.transsion.common.view.ActionCallback;

/**
 * Shared stateless instance. As a dialog action it only dismisses; as an AnalyticsFlagSupplier it returns k() from
 * h9_2 as an int.
 */
public final class DismissWithIntConfigFive implements ActionCallback, AnalyticsFlagSupplier {

    public static final DismissWithIntConfigFive INSTANCE = new DismissWithIntConfigFive();

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object zza() {
        List list = AnalyticsFlagRegistry.a;
        // The value is cast to int before boxing, so callers receive an Integer.
        return (int) h9_2.b.zza().k();
    }
}

package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.h9_2;

import da.AnalyticsFlagRegistry;
import da.AnalyticsFlagSupplier;

import java.util.List;

import com.transsion.common.view.ActionCallback;

/**
 * Shared stateless instance. As a dialog action it only dismisses; as an AnalyticsFlagSupplier it returns d() from
 * h9_2.
 */
public final class DismissWithConfigFive implements ActionCallback, AnalyticsFlagSupplier {

    public static final DismissWithConfigFive INSTANCE = new DismissWithConfigFive();

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object zza() {
        List list = AnalyticsFlagRegistry.a;
        // There is no cast, so the boxed type follows d().
        return h9_2.b.zza().d();
    }
}

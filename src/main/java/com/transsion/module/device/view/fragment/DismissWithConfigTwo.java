package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.h9_2;

import da.AnalyticsFlagRegistry;
import da.AnalyticsFlagSupplier;

import java.util.List;

import com.transsion.common.view.ActionCallback;

/**
 * Shared stateless instance. As a dialog action it only dismisses; as an AnalyticsFlagSupplier it returns h() from
 * h9_2 unchanged.
 */
public final class DismissWithConfigTwo implements ActionCallback, AnalyticsFlagSupplier {

    public static final DismissWithConfigTwo INSTANCE = new DismissWithConfigTwo();

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object zza() {
        List list = AnalyticsFlagRegistry.a;
        // There is no cast, so the boxed type follows h().
        return h9_2.b.zza().h();
    }
}

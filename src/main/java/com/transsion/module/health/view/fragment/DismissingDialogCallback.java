/*
 * Stateless shared singleton with two roles: as an ActionCallback it only dismisses the dialog it
 * is handed, and as an AnalyticsFlagSupplier it makes sure AnalyticsFlagRegistry is loaded, then
 * returns the value read through t9_2.b.a as u9_2.
 */
package com.transsion.module.health.view.fragment;

import com.google.android.gms.internal.measurement.t9_2;
import com.google.android.gms.internal.measurement.u9_2;
import com.transsion.common.view.ActionCallback;

import da.AnalyticsFlagRegistry;
import da.AnalyticsFlagSupplier;

import java.util.List;

public final class DismissingDialogCallback implements ActionCallback, AnalyticsFlagSupplier {
    public static final DismissingDialogCallback INSTANCE = new DismissingDialogCallback();

    @Override
    public void onAction(androidx.appcompat.app.AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object zza() {
        // touching the static list initializes AnalyticsFlagRegistry first
        List list = AnalyticsFlagRegistry.a;
        return ((u9_2) t9_2.b.a.zza()).b();
    }
}

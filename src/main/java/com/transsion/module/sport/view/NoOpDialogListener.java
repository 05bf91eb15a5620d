/*
 * Singleton that acts as a dialog action which only dismisses the dialog, and also supplies,
 * through zza, a value from a chained lookup starting at ya_2.b.
 */
package com.transsion.module.sport.view;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.internal.measurement.ya_2;
import com.transsion.common.view.ActionCallback;

import da.AnalyticsFlagRegistry;
import da.AnalyticsFlagSupplier;

import java.util.List;

public final class NoOpDialogListener implements ActionCallback, AnalyticsFlagSupplier {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override // com.transsion.common.view.ActionCallback
    public void onAction(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override // da.AnalyticsFlagSupplier
    public Object zza() {
        List list = AnalyticsFlagRegistry.a;
        // The lookup runs again on each call; nothing is cached here.
        return ya_2.b.zza().d();
    }
}

/*
 * One shared stateless instance acts as a dialog action that only dismisses its dialog. The same
 * instance is also an analytics flag supplier, whose zza returns the result of a chained call on
 * h9_2.b.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.h9_2;
import com.transsion.common.view.ActionCallback;

import da.AnalyticsFlagRegistry;
import da.AnalyticsFlagSupplier;

import java.util.List;

public final class SingletonDismissListener implements ActionCallback, AnalyticsFlagSupplier {

    public static final SingletonDismissListener INSTANCE = new SingletonDismissListener();

    @Override // com.transsion.common.view.ActionCallback
    public void onAction(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override // da.AnalyticsFlagSupplier
    public Object zza() {
        List entries = AnalyticsFlagRegistry.a;
        return h9_2.b.zza().C();
    }
}

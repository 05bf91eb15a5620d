package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.h9_2;
import com.transsion.common.view.ActionCallback;

import da.b2_2;
import da.z1_2;

import java.util.List;

/**
 * Holds no state; onAction only dismisses the dialog.
 */
public final class SingletonDismissListener implements ActionCallback, z1_2 {

    /**
     * A single shared instance serves every dialog.
     */
    public static final SingletonDismissListener INSTANCE = new SingletonDismissListener();

    @Override // com.transsion.common.view.ActionCallback
    public void onAction(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override // da.z1_2
    public Object zza() {
        List entries = b2_2.a;
        return h9_2.b.zza().C();
    }
}

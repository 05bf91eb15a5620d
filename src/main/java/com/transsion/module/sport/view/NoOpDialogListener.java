package com.transsion.module.sport.view;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.internal.measurement.ya_2;
import com.transsion.common.view.ActionCallback;

import da.b2_2;
import da.z1_2;

import java.util.List;

public final class NoOpDialogListener implements ActionCallback, z1_2 {

    /**
     * One shared instance serves both interfaces; as a dialog action it only closes the dialog.
     */
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override // com.transsion.common.view.ActionCallback
    public void onAction(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override // da.z1_2
    public Object zza() {
        List list = b2_2.a;
        return ya_2.b.zza().d();
    }
}

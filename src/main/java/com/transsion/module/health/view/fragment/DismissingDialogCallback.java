package com.transsion.module.health.view.fragment;

import com.google.android.gms.internal.measurement.t9_2;
import com.google.android.gms.internal.measurement.u9_2;
import com.transsion.common.view.ActionCallback;

import da.b2_2;
import da.z1_2;

import java.util.List;

/**
 * One object serves two unrelated interfaces: onAction closes the given dialog, zza returns a
 * value.
 */
public final class DismissingDialogCallback implements ActionCallback, z1_2 {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final DismissingDialogCallback INSTANCE = new DismissingDialogCallback();

    @Override
    public void onAction(androidx.appcompat.app.AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object zza() {
        // touching the static list initializes b2_2 first
        List list = b2_2.a;
        return ((u9_2) t9_2.b.a.zza()).b();
    }
}

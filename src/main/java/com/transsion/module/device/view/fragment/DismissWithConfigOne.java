package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.h9_2;

import da.b2_2;
import da.z1_2;

import java.util.List;

import com.transsion.common.view.ActionCallback;

/**
 * Shared stateless instance. As a dialog action it only dismisses; as a z1_2 it returns G() from
 * h9_2.
 */
public final class DismissWithConfigOne implements ActionCallback, z1_2 {

    public static final DismissWithConfigOne INSTANCE = new DismissWithConfigOne();

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object zza() {
        List list = b2_2.a;
        // There is no cast here, unlike the int variants, so the boxed type is whatever G()
        // returns.
        return h9_2.b.zza().G();
    }
}

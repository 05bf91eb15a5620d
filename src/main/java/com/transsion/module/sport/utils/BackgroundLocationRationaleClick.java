package com.transsion.module.sport.utils;

import androidx.appcompat.app.AlertDialog;
import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

public final class BackgroundLocationRationaleClick implements ActionCallback {

    private final PermissionProcess process;

    public BackgroundLocationRationaleClick(PermissionProcess fragment) {
        this.process = fragment;
    }

    @Override
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        boolean shouldShowRequestPermissionRationale = this.process.e0().shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION");
        // If the system still allows a rationale, ask for background location again with the
        // secondary request code; otherwise the user can only grant it from the permission
        // settings screen.
        if (shouldShowRequestPermissionRationale) {
            int requestCode = this.process.SECONDARY_REQUEST_CODE;
            String[] strArr = {"android.permission.ACCESS_BACKGROUND_LOCATION"};
            this.process.d0(requestCode, strArr);
        } else {
            ContextKt.openPermissionSettings(this.process.f0());
        }
    }
}

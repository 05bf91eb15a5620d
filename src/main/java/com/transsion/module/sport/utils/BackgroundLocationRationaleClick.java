/*
 * Dialog action for background location access: it dismisses the dialog, then either requests the
 * permission again or opens the app's system settings page.
 */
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
        // The platform returns false when no rationale should be shown, which includes after the
        // user chose not to be asked again, so that case goes to settings instead of a request
        // that may not prompt.
        boolean shouldShowRequestPermissionRationale = this.process.requireActivity().shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION");
        if (shouldShowRequestPermissionRationale) {
            // The request is sent under the fragment's secondary request code.
            int requestCode = this.process.getSECONDARY_REQUEST_CODE();
            String[] strArr = {"android.permission.ACCESS_BACKGROUND_LOCATION"};
            this.process.requestPermissions(strArr, requestCode);
        } else {
            ContextKt.openAppSettings(this.process.requireContext());
        }
    }
}

/*
 * Dialog action that dismisses the dialog and opens the app's system settings page through the
 * owning fragment's context.
 */
package com.transsion.module.sport.utils;

import androidx.appcompat.app.AlertDialog;
import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

public final class OpenAppSettingsClick implements ActionCallback {

    private final PermissionProcess process;

    public OpenAppSettingsClick(PermissionProcess fragment) {
        this.process = fragment;
    }

    @Override
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        ContextKt.openAppSettings(this.process.requireContext());
    }
}

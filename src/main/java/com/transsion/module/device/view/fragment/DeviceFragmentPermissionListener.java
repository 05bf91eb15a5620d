/*
 * Dialog action callback bound to a DeviceFragment. It sends the user from a permission prompt to
 * the system settings page for this app.
 */
package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

/**
 * Dismisses the dialog, then opens the app settings page for the fragment's activity.
 */
public final class DeviceFragmentPermissionListener implements ActionCallback {

    @NonNull
    public final DeviceFragment fragment;

    public DeviceFragmentPermissionListener(@NonNull DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        ContextKt.openAppSettings(fragment.requireActivity());
    }
}

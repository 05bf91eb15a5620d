package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

/**
 * Retry path. It behaves the same as the first prompt: dismiss, then open the app settings page.
 */
public final class DeviceFragmentPermissionRetryListener implements ActionCallback {

    @NonNull
    public final DeviceFragment fragment;

    public DeviceFragmentPermissionRetryListener(@NonNull DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        ContextKt.openAppSettings(fragment.requireActivity());
    }
}

/*
 * Cancel action for the device update dialog. If the connected-device fragment is still attached,
 * it closes the dialog and tells the view model to ignore the update; otherwise it only logs a
 * warning.
 */
package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class DeviceUpdateCancelListener implements ActionCallback {

    @NonNull
    public final DeviceConnectedFragment fragment;

    public DeviceUpdateCancelListener(@NonNull DeviceConnectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        // When the fragment is detached, the dialog is not dismissed and ignoreUpdate is not
        // called.
        if (fragment.isAdded()) {
            dialog.dismiss();
            fragment.getViewModel().ignoreUpdate();
        } else {
            LogUtil.warn("DeviceConnectedFragment, showDeviceUpdateDialog()-cancel is not attached to a activity!!!");
        }
    }
}

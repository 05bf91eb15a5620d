/*
 * Not-now action for the device update dialog. It has the same effect as the cancel action: when
 * attached, it closes the dialog and calls ignoreUpdate; when detached, it only logs.
 */
package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class DeviceUpdateNotNowListener implements ActionCallback {

    @NonNull
    public final DeviceConnectedFragment fragment;

    public DeviceUpdateNotNowListener(@NonNull DeviceConnectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        // With a detached fragment, nothing is dismissed or ignored, and only the log text tells
        // this path from cancel.
        if (fragment.isAdded()) {
            dialog.dismiss();
            fragment.getViewModel().ignoreUpdate();
        } else {
            LogUtil.warn("DeviceConnectedFragment, showDeviceUpdateDialog()-notNow is not attached to a activity!!!");
        }
    }
}

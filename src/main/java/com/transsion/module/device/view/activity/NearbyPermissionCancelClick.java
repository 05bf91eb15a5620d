/*
 * Cancel action for the nearby devices permission prompt on the scan screen. It logs the click,
 * closes the dialog and finishes DeviceScanActivity, so declining the prompt leaves the scan
 * screen entirely.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class NearbyPermissionCancelClick implements ActionCallback {
    public final DeviceScanActivity activity;

    public NearbyPermissionCancelClick(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        LogUtil.INSTANCE.getClass();
        LogUtil.info("DeviceScanActivityDebug#showNearbyDevicesOpenPermissionDialog--clickCancel");
        dialog.dismiss();
        this.activity.finish();
    }
}

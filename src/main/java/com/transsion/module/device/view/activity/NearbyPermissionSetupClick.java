/*
 * Setup action for the nearby devices permission prompt. It logs the click, closes the dialog,
 * opens this app's settings through the shared helper and then finishes the scan screen.
 */
package com.transsion.module.device.view.activity;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.ContextKt;
import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class NearbyPermissionSetupClick implements ActionCallback {
    public final DeviceScanActivity scanActivity;

    public NearbyPermissionSetupClick(DeviceScanActivity deviceScanActivity) {
        this.scanActivity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        LogUtil.INSTANCE.getClass();
        LogUtil.info("DeviceScanActivityDebug#showNearbyDevicesOpenPermissionDialog--clickSetup");
        dialog.dismiss();
        Activity activity = this.scanActivity;
        ContextKt.openAppSettings(activity);
        // The scan activity is finished right after settings are opened, so it does not wait for
        // the user to come back.
        activity.finish();
    }
}

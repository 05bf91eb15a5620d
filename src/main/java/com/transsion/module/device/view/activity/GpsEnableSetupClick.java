/*
 * Setup action for the GPS-enable prompt on the scan screen. It logs the click, dismisses the
 * dialog and sends the user to the system location source settings through the activity's result
 * launcher.
 */
package com.transsion.module.device.view.activity;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class GpsEnableSetupClick implements ActionCallback {
    public final DeviceScanActivity activity;

    public GpsEnableSetupClick(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        LogUtil.INSTANCE.getClass();
        LogUtil.info("DeviceScanActivityDebug#showGpsEnableDialog--clickSetup");
        dialog.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        DeviceScanActivity deviceScanActivity = this.activity;
        // Sets hasPendingFlag before launching, so the flag is already true by the time the
        // launcher reports back.
        deviceScanActivity.hasPendingFlag = true;
        deviceScanActivity.locationSettingsLauncher.launch(intent);
    }
}

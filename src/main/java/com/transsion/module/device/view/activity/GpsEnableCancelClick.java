/*
 * Cancel action for the GPS-enable prompt on the scan screen. It logs the click, dismisses the
 * dialog and finishes DeviceScanActivity.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class GpsEnableCancelClick implements ActionCallback {
    public final DeviceScanActivity activity;

    public GpsEnableCancelClick(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        LogUtil.INSTANCE.getClass();
        LogUtil.info("DeviceScanActivityDebug#showGpsEnableDialog--clickCancel");
        dialog.dismiss();
        DeviceScanActivity deviceScanActivity = this.activity;
        deviceScanActivity.finish();
        // Resets gpsDialogShown after finish(), which only requests teardown, so the activity's
        // flag no longer marks the prompt as open.
        deviceScanActivity.gpsDialogShown = false;
    }
}

package com.transsion.module.device.view.activity;

import androidx.appcompat.app.b_2;

import com.transsion.common.view.ActionCallback;

/**
 * Dismissing this dialog also closes the scan screen.
 */
public final class ScanDismissListener implements ActionCallback {
    public final DeviceScanActivity activity;

    public ScanDismissListener(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(b_2 dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}

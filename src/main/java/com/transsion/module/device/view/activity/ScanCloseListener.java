package com.transsion.module.device.view.activity;

import androidx.appcompat.app.b_2;

import com.transsion.common.view.ActionCallback;

/**
 * Closing this dialog also closes the scan screen.
 */
public final class ScanCloseListener implements ActionCallback {
    public final DeviceScanActivity activity;

    public ScanCloseListener(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(b_2 dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}

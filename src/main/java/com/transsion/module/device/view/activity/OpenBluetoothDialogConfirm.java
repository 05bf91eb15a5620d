/*
 * Confirm action for the Bluetooth prompt on the scan screen. It closes the dialog first, then
 * calls the activity's openBluetooth, which handles any further Bluetooth or permission work.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;


public final class OpenBluetoothDialogConfirm implements ActionCallback {
    public final DeviceScanActivity activity;

    public OpenBluetoothDialogConfirm(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        String[] permissions = DeviceScanActivity.requiredPermissions;
        DeviceScanActivity deviceScanActivity = this.activity;
        deviceScanActivity.getClass();
        deviceScanActivity.openBluetooth();
    }
}

package com.transsion.module.device.view.activity;

import androidx.appcompat.app.b_2;

import com.transsion.common.view.ActionCallback;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.f_2;
import kotlinx.coroutines.q0_2;

/**
 * Confirm action of the dialog that asks to open Bluetooth before scanning.
 */
public final class OpenBluetoothDialogConfirm implements ActionCallback {
    public final DeviceScanActivity activity;

    public OpenBluetoothDialogConfirm(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(b_2 dialog) {
        dialog.dismiss();
        String[] permissions = DeviceScanActivity.requiredPermissions;
        DeviceScanActivity deviceScanActivity = this.activity;
        deviceScanActivity.getClass();
        // The dialog closes first; the work then starts in a coroutine, so onAction returns before
        // it finishes.
        f_2.b(d0_2.a(q0_2.b), null, null, new DeviceScanActivity$openBluetooth$1(deviceScanActivity, null), 3);
    }
}

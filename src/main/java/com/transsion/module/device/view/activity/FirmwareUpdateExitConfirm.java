/*
 * Confirm action for leaving a firmware update. It aborts the update progress state in the device
 * manager and closes the confirm dialog. It also closes any update dialog that is still showing,
 * records the user's cancel in the view model and finishes UpdateActivity.
 */
package com.transsion.module.device.view.activity;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;
import com.transsion.spi.devicemanager.IDeviceManagerSpi;

public final class FirmwareUpdateExitConfirm implements ActionCallback {
    public final UpdateActivity activity;

    public FirmwareUpdateExitConfirm(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog confirmDialog) {
        UpdateActivity updateActivity = this.activity;
        updateActivity.getDeviceManager().abortFirmwareUpdateProgressState();
        confirmDialog.dismiss();
        // A destroyed activity skips the update dialog cleanup. Setting the field to null
        // afterwards drops the reference once the dialog is dismissed.
        if (!updateActivity.isDestroyed()) {
            Dialog dialog = updateActivity.getUpdateDialog();
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = updateActivity.getUpdateDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                updateActivity.setUpdateDialog(null);
            }
        }
        updateActivity.getMViewModel().setUserCancelUpgrade(true);
        updateActivity.finish();
    }
}

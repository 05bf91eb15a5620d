/*
 * Dialog action on the weather screen. It closes the dialog and hands location permission handling
 * back to the activity with the arguments 2 and false.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class SwitchModeClick implements ActionCallback {
    public final DeviceWeatherActivity activity;

    public SwitchModeClick(DeviceWeatherActivity deviceWeatherActivity) {
        this.activity = deviceWeatherActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        int defaultIndex = DeviceWeatherActivity.DEFAULT_INDEX;
        this.activity.handleLocationPermission(2, false);
    }
}

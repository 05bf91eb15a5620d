/*
 * Action on the weather screen that closes the dialog, opens the location settings and stores 1 in
 * pendingPermissionRequest.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

public final class WeatherSettingsOpenClick implements ActionCallback {
    public final DeviceWeatherActivity activity;

    public WeatherSettingsOpenClick(DeviceWeatherActivity deviceWeatherActivity) {
        this.activity = deviceWeatherActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        ContextKt.openLocationSettings(deviceWeatherActivity);
        // Stores 1, unlike WeatherSetDialogConfirm, which stores 2, so the two trips to settings
        // leave different values behind.
        deviceWeatherActivity.pendingPermissionRequest = 1;
    }
}

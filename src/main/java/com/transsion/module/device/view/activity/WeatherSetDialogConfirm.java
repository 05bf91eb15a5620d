/*
 * Confirm action on the weather screen. It closes the dialog, opens this app's settings and stores
 * 2 in pendingPermissionRequest.
 */
package com.transsion.module.device.view.activity;

import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.ContextKt;
import com.transsion.common.view.ActionCallback;

public final class WeatherSetDialogConfirm implements ActionCallback {
    public final DeviceWeatherActivity activity;

    public WeatherSetDialogConfirm(DeviceWeatherActivity deviceWeatherActivity) {
        this.activity = deviceWeatherActivity;
    }

    @Override // com.transsion.common.view.ActionCallback
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        ContextKt.openAppSettings(deviceWeatherActivity);
        // Stores 2, unlike WeatherSettingsOpenClick, which stores 1, so the two trips to settings
        // leave different values behind.
        deviceWeatherActivity.pendingPermissionRequest = 2;
    }
}

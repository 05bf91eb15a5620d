/*
 * Dialog action on the device screen. It closes the dialog and opens the system location-source
 * settings through a launcher held by the fragment.
 */
package com.transsion.module.device.view.fragment;

import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class OpenLocationSettingsListener implements ActionCallback {

    @NonNull
    public final DeviceFragment fragment;

    public OpenLocationSettingsListener(@NonNull DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The intent is handed to the fragment's launcher instead of being started directly, so
        // the handler that launcher was registered with decides what follows.
        fragment.getLocationSettingsLauncher().launch(intent);
    }
}

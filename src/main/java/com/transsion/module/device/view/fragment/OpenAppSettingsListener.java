/*
 * Dialog action for the disconnected-device screen. It closes the dialog and opens the system
 * app-details settings page for this app's package.
 */
package com.transsion.module.device.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;

public final class OpenAppSettingsListener implements ActionCallback {

    @NonNull
    public final DeviceDisconnectFragment fragment;

    public OpenAppSettingsListener(@NonNull DeviceDisconnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI is the package: scheme followed by the activity's own package name, which
        // tells the settings screen which app to show.
        final Uri uri = Uri.parse("package:" + fragment.requireActivity().getPackageName());
        intent.setData(uri);
        // The intent is started from the activity, so no result returns to the fragment.
        // requireActivity throws if the fragment has been detached.
        fragment.requireActivity().startActivity(intent);
    }
}

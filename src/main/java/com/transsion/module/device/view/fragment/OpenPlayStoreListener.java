/*
 * Dialog action that closes the dialog and opens this app's store listing by viewing a web URL
 * built from the package name.
 */
package com.transsion.module.device.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.utils.LogUtil;
import com.transsion.common.view.ActionCallback;

public final class OpenPlayStoreListener implements ActionCallback {

    @NonNull
    public final DeviceFragment fragment;

    public OpenPlayStoreListener(@NonNull DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        DeviceFragment deviceFragment = fragment;
        // The dialog is dismissed before the launch attempt, so it closes even when nothing can
        // open the link.
        dialog.dismiss();
        try {
            // The URL ends with the app's own package id. If no activity handles ACTION_VIEW for
            // it, the ActivityNotFoundException is caught and logged, so the click does not crash
            // the app.
            deviceFragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + deviceFragment.requireContext().getPackageName())));
        } catch (ActivityNotFoundException exception) {
            LogUtil.error("google play activity not found ");
        }
    }
}

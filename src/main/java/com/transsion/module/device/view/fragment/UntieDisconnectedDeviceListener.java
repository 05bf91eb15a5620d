/*
 * Confirm action on the disconnected-device screen. It closes the dialog and calls the fragment's
 * suspend untieDevice for the given client inside a coroutine.
 */
package com.transsion.module.device.view.fragment;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;

public final class UntieDisconnectedDeviceListener implements ActionCallback {

    @NonNull
    public final DeviceDisconnectFragment fragment;

    /**
     * Client handed to untieDevice. It is fixed at construction, so one listener serves one
     * device.
     */
    @NonNull
    public final HealthDeviceClient client;

    public UntieDisconnectedDeviceListener(@NonNull DeviceDisconnectFragment fragment,
            @NonNull HealthDeviceClient client) {
        this.fragment = fragment;
        this.client = client;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        // Runs in the fragment's lifecycle scope, so untieDevice is cancelled if the fragment is
        // destroyed mid-call. The dialog is already dismissed before the coroutine starts.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.untieDevice(client, continuation));
    }
}

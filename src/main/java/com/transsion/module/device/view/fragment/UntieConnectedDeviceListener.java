/*
 * Confirm action for untying a connected device. It closes the dialog, then runs
 * removeConnectedDevice for the given history entity inside a coroutine.
 */
package com.transsion.module.device.view.fragment;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.ActionCallback;
import com.transsion.module.device.bean.HistoryConnectDeviceEntity;

public final class UntieConnectedDeviceListener implements ActionCallback {

    @NonNull
    public final DeviceConnectedFragment fragment;

    /**
     * Record passed unchanged to removeConnectedDevice. It is fixed at construction, so each
     * dialog needs a listener built for its own device.
     */
    @NonNull
    public final HistoryConnectDeviceEntity entity;

    public UntieConnectedDeviceListener(@NonNull DeviceConnectedFragment fragment,
            @NonNull HistoryConnectDeviceEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        // The removal is launched in the fragment's lifecycle scope and is cancelled if the
        // fragment is destroyed before it finishes. Dismissing first means the dialog is gone
        // while the suspend work runs.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RemoveConnectedDeviceKt.removeConnectedDevice(fragment, entity, continuation));
    }
}

package com.transsion.module.device.view.fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.b_2;

import com.transsion.common.view.ActionCallback;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;

/**
 * Action for the scan screen's disconnected dialog. It keeps both device clients so the coroutine
 * it starts receives them.
 */
public final class ScanDisconnectedDialogListener implements ActionCallback {

    @NonNull
    public final DeviceScanDialogFragment fragment;
    @NonNull
    public final HealthDeviceClient client;
    @NonNull
    public final HealthDeviceClient secondClient;

    public ScanDisconnectedDialogListener(@NonNull DeviceScanDialogFragment fragment,
            @NonNull HealthDeviceClient client, @NonNull HealthDeviceClient secondClient) {
        this.fragment = fragment;
        this.client = client;
        this.secondClient = secondClient;
    }

    @Override
    public void onAction(@NonNull b_2 dialog) {
        // The dialog is dismissed before the coroutine is started.
        dialog.dismiss();
        // The work runs in a coroutine, so this handler returns without waiting for it to finish.
        kotlinx.coroutines.f_2.b(dq.a_2.O(fragment), null, null,
                new DeviceScanDialogFragment$showDisconnectedDialog$1$onClick$1(client, fragment, secondClient, null), 3);
    }
}

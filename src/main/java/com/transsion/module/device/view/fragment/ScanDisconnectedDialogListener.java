/*
 * Dialog action on the scan dialog. It closes the dialog, then calls disconnectAndConnect in a
 * coroutine, passing the fragment and two device clients.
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

public final class ScanDisconnectedDialogListener implements ActionCallback {

    @NonNull
    public final DeviceScanDialogFragment fragment;
    @NonNull
    public final HealthDeviceClient client;
    /**
     * Passed to disconnectAndConnect after client. The two clients keep the order given to the
     * constructor and are fixed for the listener's lifetime.
     */
    @NonNull
    public final HealthDeviceClient secondClient;

    public ScanDisconnectedDialogListener(@NonNull DeviceScanDialogFragment fragment,
            @NonNull HealthDeviceClient client, @NonNull HealthDeviceClient secondClient) {
        this.fragment = fragment;
        this.client = client;
        this.secondClient = secondClient;
    }

    @Override
    public void onAction(@NonNull AlertDialog dialog) {
        dialog.dismiss();
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed. DEFAULT start schedules it at once on that scope's main
        // dispatcher, after the dismiss has already run.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeviceScanDialogFragmentDisconnectKt.disconnectAndConnect(fragment, client, secondClient, continuation));
    }
}

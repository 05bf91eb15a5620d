/*
 * Item-click action for the light screen time dialog in OtherSettingsActivity. The chosen index,
 * the activity, the device function entity and the dialog are all handed to a coroutine, which
 * does the work away from the main thread.
 */
package com.transsion.module.device.view.activity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.appcompat.app.AlertDialog;

import com.transsion.common.view.IndexedActionCallback;
import com.transsion.module.device.bean.HistoryConnectDeviceEntity;


public final class LightScreenTimeClick implements IndexedActionCallback {
    public final OtherSettingsActivity activity;

    public final HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity functionEntity;

    public LightScreenTimeClick(OtherSettingsActivity otherSettingsActivity, HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity historyConnectDeviceFunctionEntity) {
        this.activity = otherSettingsActivity;
        this.functionEntity = historyConnectDeviceFunctionEntity;
    }

    @Override // com.transsion.common.view.IndexedActionCallback
    public final void onActionIndex(AlertDialog dialog, int index) {
        // Launches in a new scope on the IO dispatcher that is not tied to the activity lifecycle.
        // The method returns at once without waiting, and everything after the click, including
        // any dialog handling, happens in the coroutine body.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtherSettingsActivity$showSetLightScreenTime$2$onClick$1(index, this.activity, this.functionEntity, dialog, null));
    }
}

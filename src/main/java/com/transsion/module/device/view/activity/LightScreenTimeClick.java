package com.transsion.module.device.view.activity;

import androidx.appcompat.app.b_2;

import com.transsion.common.view.IndexedActionCallback;
import com.transsion.module.device.bean.HistoryConnectDeviceEntity;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.f_2;
import kotlinx.coroutines.q0_2;

/**
 * Handles a choice in the light-screen time dialog.
 */
public final class LightScreenTimeClick implements IndexedActionCallback {
    public final OtherSettingsActivity activity;

    public final HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity functionEntity;

    public LightScreenTimeClick(OtherSettingsActivity otherSettingsActivity, HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity historyConnectDeviceFunctionEntity) {
        this.activity = otherSettingsActivity;
        this.functionEntity = historyConnectDeviceFunctionEntity;
    }

    @Override // com.transsion.common.view.IndexedActionCallback
    public final void onActionIndex(b_2 dialog, int index) {
        // The dialog is not dismissed here; it goes to the coroutine together with the chosen
        // index, the activity and the function entity.
        f_2.b(d0_2.a(q0_2.b), null, null, new OtherSettingsActivity$showSetLightScreenTime$2$onClick$1(index, this.activity, this.functionEntity, dialog, null), 3);
    }
}

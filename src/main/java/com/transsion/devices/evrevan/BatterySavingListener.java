package com.transsion.devices.evrevan;

import android.content.Context;
import android.media.AudioManager;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.base.IBleWriteResponse;

import app.text.TextLogHelper;

public final class BatterySavingListener implements IBleWriteResponse {

    public final int type;

    public BatterySavingListener(int type) {
        this.type = type;
    }

    @Override
    public void onResponse(int status) {
        // Type 0 ignores the response. Any other type clears the cached connection state, whatever
        // the status.
        switch (type) {
            case 0:
                break;
            default:
                TextLogHelper.logWithInt("EvreVanConnection#disconnect, status: ", status, LogUtil.instance);
                LogUtil.warn("EvreVanConnection#clearCache");
                EvreVanConnection.cachedData = null;
                EvreVanConnection.cachedInfo = null;
                EvreVanConnection.screenStyleData = null;
                EvreVanConnection.cachedState = null;
                EvreVanConnection.stateFlag.set(false);
                // Back to 5 until a screen light time reply sets it again.
                EvreVanConnection.defaultLimit = 5;
                EvreVanConnection.activeFlag = false;

                Object systemService = EvreVanConnection.getApplication().getSystemService(Context.AUDIO_SERVICE);
                if (systemService instanceof AudioManager) {
                    AudioManager audioManager = (AudioManager) systemService;
                }
                break;
        }
    }
}

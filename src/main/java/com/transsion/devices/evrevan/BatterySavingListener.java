/*
 * Reacts to the result of a write to the watch. Type 0 ignores the result. Any other type logs the
 * status and wipes the cached device state held on the EvreVanConnection singleton: settings,
 * support data, screen style and dial layout are nulled, the busy flag is cleared, the limit goes
 * back to 5 and the enabled flag to false.
 */
package com.transsion.devices.evrevan;

import android.content.Context;
import android.media.AudioManager;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.base.IBleWriteResponse;

import app.text.TextLogHelper;

public final class BatterySavingListener implements IBleWriteResponse {

    /**
     * Fixed at construction. Only 0 skips the reset, so every other value, negative ones included,
     * clears the cache.
     */
    public final int type;

    public BatterySavingListener(int type) {
        this.type = type;
    }

    @Override
    public void onResponse(int status) {
        switch (type) {
            case 0:
                break;
            default:
                TextLogHelper.printConcat("EvreVanConnection#disconnect, status: ", status, LogUtil.INSTANCE);
                LogUtil.INSTANCE.warn("EvreVanConnection#clearCache");
                EvreVanConnection.INSTANCE.setCustomSettingData(null);
                EvreVanConnection.INSTANCE.setDeviceSupportData(null);
                EvreVanConnection.screenStyleData = null;
                EvreVanConnection.INSTANCE.setWatchDialLayout(null);
                EvreVanConnection.INSTANCE.isBusy().set(false);
                EvreVanConnection.INSTANCE.setDefaultLimit(5);
                EvreVanConnection.INSTANCE.setEnabled(false);

                Object systemService = EvreVanConnection.INSTANCE.getMContext().getSystemService(Context.AUDIO_SERVICE);
                if (systemService instanceof AudioManager) {
                    AudioManager audioManager = (AudioManager) systemService;
                }
                break;
        }
    }
}

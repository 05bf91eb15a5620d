/*
 * Takes the watch's reply to a custom-settings change; type, fixed when the object is built, picks
 * what happens to it.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.model.settings.CustomSettingData;

public final class CustomSettingChangeListener implements ICustomSettingDataListener {
    /**
     * Public and final, so it can be read but not changed after construction.
     */
    public final int type;

    public CustomSettingChangeListener(int type) {
        this.type = type;
    }

    @Override
    public void OnSettingDataChange(CustomSettingData customSettingData) {
        // Only type 0 logs the returned settings; every other type ignores the reply.
        switch (type) {
            case 0:
                // The settings are appended through their toString.
                LogUtil.INSTANCE.info("EvreVanConnection#changeCustomSetting, " + customSettingData);
                break;
            default:
                break;
        }
    }
}

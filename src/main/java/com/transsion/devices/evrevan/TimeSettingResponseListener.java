/*
 * Logs the status code of each response it gets and does nothing else, whatever the value.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.IResponseListener;

import app.text.TextLogHelper;

public final class TimeSettingResponseListener implements IResponseListener {
    @Override
    public void response(int status) {
        TextLogHelper.printConcat("EvreVanConnection#settingTime response :\n", status, LogUtil.INSTANCE);
    }
}

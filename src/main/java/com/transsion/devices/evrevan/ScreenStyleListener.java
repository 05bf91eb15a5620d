/*
 * Stores each screen style report from the watch in EvreVanConnection.screenStyleData, adjusts its
 * screen index by screen type, and then cancels the pending screenStyleJob, if any. The stored
 * object is the report itself, so the index change is made on the watch's own data instance.
 */
package com.transsion.devices.evrevan;

import kotlinx.coroutines.Job;
import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.IScreenStyleListener;
import com.evmero.protocol.model.datas.ScreenStyleData;
import com.evmero.protocol.model.enums.EUIFromType;


/**
 * 表盘样式相关的数据请求响应处理类
 */
public final class ScreenStyleListener implements IScreenStyleListener {

    @Override
    public void onScreenStyleDataChange(ScreenStyleData data) {
        LogUtil.INSTANCE.info("EvreVanConnection#readScreenStyle, mScreenStyleData: " + data);
        EvreVanConnection.screenStyleData = data;

        final EUIFromType type = data.getScreenType();
        // A null screen type counts as DEFAULT and keeps the index the watch sent. The two mapped types
        // force index 6 and 5.
        switch (type != null ? type : EUIFromType.DEFAULT) {
            case SERVER:
                if (EvreVanConnection.screenStyleData != null) {
                    EvreVanConnection.screenStyleData.setScreenIndex(6);
                }
                break;
            case CUSTOM:
                if (EvreVanConnection.screenStyleData != null) {
                    EvreVanConnection.screenStyleData.setScreenIndex(5);
                }
                break;
            default:
                if (EvreVanConnection.screenStyleData != null) {
                    // This writes back the index the object already holds, since screenStyleData
                    // was just set to data.
                    EvreVanConnection.screenStyleData.setScreenIndex(data.getScreenIndex());
                }
                break;
        }

        // The job is cancelled only after the index is set, so the stored data is complete by the
        // time the job stops.
        Job screenStyleJob = EvreVanConnection.screenStyleJob;
        if (screenStyleJob != null) {
            screenStyleJob.cancel(null);
        }
    }
}

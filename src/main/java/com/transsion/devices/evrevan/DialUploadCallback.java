/*
 * Forwards the progress of a watch-face upload to the shared device manager, tagging each event
 * with the MAC stored in EvreVanConnection.deviceMac. Start sends a start entity and progress
 * events are capped at 99. Completion sends exactly 100, and the next-dial callback sends -1.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.LogUtil;
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity;

import app.text.TextLogHelper;
import app.watchface.DialSyncManager;

/**
 * 手环表盘上传回调处理类
 */
public final class DialUploadCallback implements DialSyncManager.DialSyncCallback {

    @Override
    public void onStart() {
        LogUtil.INSTANCE.info("EvreVanConnection#sendDialFile#onStart");
        EvreVanConnection.deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialStartEntity(EvreVanConnection.deviceMac));
    }

    @Override
    public void onProgress(int progress) {
        TextLogHelper.printConcat("EvreVanConnection#sendDialFile#onProgress, progress: ", progress, LogUtil.INSTANCE);
        // The cap leaves 100 to onComplete alone: a reported 100 or 105 goes out as 99, so
        // receivers see 100 only from onComplete.
        if(progress>=100){
            progress = 99;
        }
        EvreVanConnection.deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialProgressEntity(EvreVanConnection.deviceMac, progress));
    }

    @Override
    public void onComplete(String watchPath) {
        TextLogHelper.printConcat("EvreVanConnection#sendDialFile#onComplete, watchPath: ", watchPath, LogUtil.INSTANCE);
        EvreVanConnection.deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialProgressEntity(EvreVanConnection.deviceMac, 100));
    }

    @Override
    public void onNextDial(int i, String s) {
        LogUtil.INSTANCE.info("EvreVanConnection#sendDialFile#onFiled, code: " + i + ", errorMsg: " + s);
        // -1 marks the failure inside the same progress entity that carries normal percentages.
        EvreVanConnection.deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialProgressEntity(EvreVanConnection.deviceMac, -1));
    }
}

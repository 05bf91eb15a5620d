/*
 * Turns custom watch-face upload events into dial progress reports for the device manager, each
 * tagged with the connected watch's address. Status 2 first writes any dial bytes still held in
 * the shared AppListBinding buffer over BLE and empties that buffer. It then reports a start, or
 * an error if nothing was pending. Statuses 3, 6 and 7 report an error, 5 reports completion, and
 * other statuses are only logged. Progress events are forwarded as progress reports. No report is
 * sent when WatchUteConnection has no device manager.
 */
package com.transsion.watchute;

import app.text.TextLogHelper;

import com.transsion.common.utils.LogUtil;
import com.transsion.spi.devicemanager.IDeviceManagerSpi;
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity;

import app.ble4.WatchFaceCustomListener;

import app.ble.state.BleCommandWriter;

import watch.dial.DialPackager;

import watch.dial.model.AppListBinding;
import watch.dial.model.DialImageUtil;

/**
 * 自定义表盘回调
 */
public final class WatchCustomBgCallback implements WatchFaceCustomListener {
    @Override
    public final void onWatchFaceCustomStatus(int i) {
        TextLogHelper.printConcat("WatchUteConnection,setCustomBg#onWatchFaceCustomStatus :", i, LogUtil.INSTANCE);

        IDeviceManagerSpi deviceManager;
        switch (i) {
            case 2:
                DialPackager.getInstance().getClass();
                AppListBinding uploadManager = AppListBinding.getInstance();
                byte[] pendingBytes = uploadManager.packedData;
                // A null or zero-length buffer counts as nothing left to send, and status 2 then
                // reports an error instead of a start.
                boolean isStart = pendingBytes != null && pendingBytes.length > 0;
                // send the remaining dial data before reporting the start
                if (isStart) {
                    BleCommandWriter.getInstance().write(uploadManager.packedData);
                    DialImageUtil.log("最终发送的2 =" + uploadManager.packedData.length);
                    // Resetting to an empty array rather than null keeps the length check valid
                    // and stops the same bytes from being sent again on a later status 2.
                    uploadManager.packedData = new byte[0];
                }
                LogUtil.info("WatchUteConnection,isStart:" + isStart);
                WatchUteConnection watchUteConnection = WatchUteConnection.INSTANCE;
                if (isStart) {
                    watchUteConnection.getClass();
                    deviceManager = WatchUteConnection.getDeviceManager();
                    // With no device manager the buffer has still been flushed; only the start
                    // report is dropped.
                    if (deviceManager == null) {
                        return;
                    }
                    deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialStartEntity(WatchUteConnection.getMac()));
                    return;
                }
                watchUteConnection.getClass();
                deviceManager = WatchUteConnection.getDeviceManager();
                if (deviceManager == null) {
                    return;
                }
                deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialErrorEntity(WatchUteConnection.getMac()));
                return;
            // Statuses 3, 6 and 7 produce the same error report, so a listener can't tell them
            // apart.
            case 3:
            case 6:
            case 7:
                WatchUteConnection.INSTANCE.getClass();
                deviceManager = WatchUteConnection.getDeviceManager();
                if (deviceManager == null) {
                    return;
                }
                deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialErrorEntity(WatchUteConnection.getMac()));
                return;
            // Status 5 is the only status that reports completion.
            case 5:
                WatchUteConnection.INSTANCE.getClass();
                deviceManager = WatchUteConnection.getDeviceManager();
                if (deviceManager == null) {
                    return;
                }
                deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialCompleteEntity(WatchUteConnection.getMac()));
                return;
            // Any other status, including 0, 1 and 4, is logged above and otherwise ignored.
            default:
                return;
        }
    }

    @Override
    public final void onWatchFaceCustomProgress(int progress) {
        TextLogHelper.printConcat("WatchUteConnection,setCustomBg#onWatchFaceCustomProgress :", progress, LogUtil.INSTANCE);
        WatchUteConnection.INSTANCE.getClass();
        IDeviceManagerSpi deviceManager = WatchUteConnection.getDeviceManager();
        // The progress value is passed through unchanged, with no range check.
        if (deviceManager != null) {
            deviceManager.transDialProgressState(new DeviceUploadDialEntity.DeviceUploadDialProgressEntity(WatchUteConnection.getMac(), progress));
        }
    }
}

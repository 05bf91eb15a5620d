/*
 * Receives watch-face upload callbacks from the BLE layer and turns them into progress events on
 * WatchUteConnection.deviceManager, tagged with WatchUteConnection.mac. Status 2 reads the dial
 * file at filePath, writes it through BleCommandWriter, and then reports a start or error event.
 * Other statuses map to error or completion events, and progress values are forwarded as they
 * arrive. When deviceManager is null, every event is dropped without notice.
 */
package com.transsion.watchute

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import app.text.TextLogHelper
import java.io.IOException
import app.ble.state.BleCommandWriter
import app.ble4.WatchFaceCustomListener as WatchFaceCustomCallback
import java.io.File

class WatchFaceCustomListener(val filePath: String) : WatchFaceCustomCallback {

    override fun onWatchFaceCustomStatus(i: Int) {
        TextLogHelper.printConcat(
            "WatchUteConnection#onWatchFaceCustomStatus state:",
            i,
            LogUtil
        )
        when (i) {
            // 读取表盘文件并发送给手表
            2 -> {
                // state is null when no device is connected, false when reading the file failed,
                // and true once the bytes were handed to writeFile. The check below treats null
                // and false alike as an error.
                val state = if (WatchUteConnection.currentDevice != null) {
                    val bytes = try {
                        File(this.filePath).readBytes()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }

                    if (bytes != null) {
                        BleCommandWriter.getInstance().writeFile(bytes)
                    }

                    null != bytes
                } else {
                    null
                }
                if (state != true) {
                    val dialDeviceManager = WatchUteConnection.deviceManager ?: return
                    dialDeviceManager.transDialProgressState(
                        DeviceUploadDialEntity.DeviceUploadDialErrorEntity(WatchUteConnection.mac)
                    )
                    return
                }
                val dialDeviceManager = WatchUteConnection.deviceManager ?: return
                dialDeviceManager.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialStartEntity(WatchUteConnection.mac)
                )
            }
            // Statuses 3, 6 and 7 all report an error and status 5 reports completion. Any other
            // value is only logged.
            3, 6, 7 -> {
                val dialDeviceManager = WatchUteConnection.deviceManager ?: return
                dialDeviceManager.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialErrorEntity(WatchUteConnection.mac)
                )
            }
            5 -> {
                val dialDeviceManager = WatchUteConnection.deviceManager ?: return
                dialDeviceManager.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialCompleteEntity(WatchUteConnection.mac)
                )
            }
        }
    }

    override fun onWatchFaceCustomProgress(i: Int) {
        TextLogHelper.printConcat(
            "WatchUteConnection#onWatchFaceCustomProgress progress:",
            i,
            LogUtil
        )
        // The raw progress value i is passed through unchanged.
        WatchUteConnection.deviceManager?.let {
            val itemType = DeviceUploadDialEntity.DeviceUploadDialProgressEntity(WatchUteConnection.mac, i)
            it.transDialProgressState(itemType)
        }
    }
}

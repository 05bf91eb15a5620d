/*
 * Forwards the progress of a dial background file transfer to `deviceManagerSpi` as start,
 * progress, complete or error entities, each tagged with `connection.deviceAddress`. After
 * completion it also records a custom dial as the connection's current dial and asks the SPI to
 * select it. Each SPI call uses `?.`, so when `deviceManagerSpi` is null nothing is reported or
 * selected.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.listener.CRPFileTransListener
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import kotlinx.coroutines.launch

class SendWatchDialBackgroundInfoListener(
    private val connection: CrpWatchConnection
) : CRPFileTransListener {
    override fun onError(p0: Int) {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchDialBackgroundInfo(), onError,p0:$p0"
        )
        // The error report is launched in `connection.scope` rather than sent directly from this
        // callback.
        connection.scope.launch {
            connection.deviceManagerSpi?.transDialProgressState(
                DeviceUploadDialEntity.DeviceUploadDialErrorEntity(
                    connection.deviceAddress
                )
            )
        }
    }

    override fun onTransCompleted() {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchDialBackgroundInfo(), onTransCompleted"
        )
        connection.scope.launch {
            connection.deviceManagerSpi?.transDialProgressState(
                DeviceUploadDialEntity.DeviceUploadDialCompleteEntity(
                    connection.deviceAddress
                )
            )

            // This runs in the same coroutine as the completion report, so the SPI always sees
            // "complete" before the dial selection.
            val tempBackground = WatchDialEntity(
                "dial_type_custom", 0
            )
            // `watchDial` is updated before `sendSelectDial`, so the connection already holds the
            // new dial when the selection goes out.
            connection.watchDial = tempBackground
            connection.deviceManagerSpi?.sendSelectDial(tempBackground)
        }
    }

    override fun onTransProgressChanged(p0: Int) {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchDialBackgroundInfo(), onTransProgressChanged:$p0"
        )
        // Unlike the other callbacks, progress is reported directly on the callback's thread
        // instead of being launched in `connection.scope`.
        connection.deviceManagerSpi?.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                connection.deviceAddress, p0
            )
        )
    }

    override fun onTransProgressStarting() {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchDialBackgroundInfo(), onTransProgressStarting"
        )

        connection.scope.launch {
            connection.deviceManagerSpi?.transDialProgressState(
                DeviceUploadDialEntity.DeviceUploadDialStartEntity(
                    connection.deviceAddress
                )
            )
        }
    }
}

/*
 * Tracks the transfer of a bin watch face and reports start, progress, error and completion to
 * `deviceManagerSpi` for `connection.deviceAddress`. On error it clears the device's dial-usage
 * mapping rows and, if the current dial is a bin dial, switches to the in-watch dial. On
 * completion it reports 100% progress. For the JIELI platform it then sends watch face id 8. After
 * a 100 ms pause it stores a bin dial, carrying `autoReconnect`, as the current dial and selects
 * it. The `platform` passed in at construction decides only whether that id is sent.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.caltenex.ble.conn.listener.CRPWatchFaceTransListener
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetDialBinListener(
    private val connection: CrpWatchConnection,
    private val platform: CRPWatchFaceInfo.WacthFaceType
) : CRPWatchFaceTransListener {
    override fun onError(p0: Int) {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchFace(), onError,p0:$p0"
        )
        connection.scope.launch {
            connection.deviceManagerSpi?.transDialProgressState(
                DeviceUploadDialEntity.DeviceUploadDialErrorEntity(
                    connection.deviceAddress
                )
            )

            // This runs inside the launched coroutine, after the error has been reported, and
            // removes the mapping rows for this device address.
            HealthDataBase.getInstance().getDialUsedMappingDao().deleteByMac(connection.deviceAddress)
            // A failed bin dial falls back to the dial built into the watch
            if (connection.watchDial?.dialType == "dial_type_bin") {
                val watchFace = WatchDialEntity("dial_type_in_watch", 0)
                connection.watchDial = watchFace
                connection.deviceManagerSpi?.sendSelectDial(watchFace)
            }
        }
    }

    /**
     * Only logs; no progress state is sent for install changes.
     */
    override fun onInstallStateChange(p0: Boolean) {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchFace(), onInstallStateChange,p0:$p0"
        )
    }

    override fun onTransCompleted() {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchFace(), onTransCompleted"
        )
        connection.scope.launch {
            // Completion is reported as a progress entity at 100, not as a complete entity.
            connection.deviceManagerSpi?.transDialProgressState(
                DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                    connection.deviceAddress, 100
                )
            )

            // `sendWatchFaceId(8)` is sent only for JIELI. If `bleConnection` is null, it is
            // skipped without notice.
            if (platform == CRPWatchFaceInfo.WacthFaceType.JIELI) {
                connection.bleConnection?.sendWatchFaceId(8)
            }
            // This suspends the coroutine for 100 ms without blocking the thread, so the dial
            // selection comes at least that long after the completion report.
            delay(100)
            val watchFace = WatchDialEntity(
                "dial_type_bin",
                0,
                connection.autoReconnect
            )
            connection.watchDial = watchFace
            connection.deviceManagerSpi?.sendSelectDial(watchFace)
        }
    }

    override fun onTransProgressChanged(p0: Int) {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchFace(), onTransProgressChanged:$p0"
        )

        // Progress is reported directly on the callback's thread, while start, error and
        // completion are launched in `connection.scope`.
        connection.deviceManagerSpi?.transDialProgressState(
            DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                connection.deviceAddress, p0
            )
        )
    }

    override fun onTransProgressStarting() {
        val tag = connection.logTag
        LogUtil.info(
            mes = "$tag,sendWatchFace(), onTransProgressStarting"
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

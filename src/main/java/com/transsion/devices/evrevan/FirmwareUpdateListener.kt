/*
 * Bridges firmware update check callbacks to a suspended caller and to the device manager SPI.
 * Download progress is forwarded as a percentage. A check failure reports an error entity and
 * resumes false, and a success resumes true only when the reported file is present. The
 * downloadStarted flag, set by the first progress callback, decides whether the file-missing and
 * checksum codes count as failures. The remaining callbacks only log.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.resumeSafely
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.evmero.protocol.listener.oad.OnUpdateCheckListener
import com.evmero.protocol.model.OadFileBean
import com.evmero.protocol.model.enums.ECPUPlatform
import com.evmero.protocol.model.enums.ECpuType
import kotlinx.coroutines.CancellableContinuation
import java.io.File

/**
 * Resumes true once the file at the reported path exists, false on a check failure, except a
 * local file one before the download.
 */
class FirmwareUpdateListener(
    private val resultChannel: CancellableContinuation<Boolean>,
    private val spi: IDeviceManagerSpi
) :
    OnUpdateCheckListener {
    /**
     * Set by the first progress callback; before it, a missing (15) or mismatched (16) local file
     * is only logged, as the download follows it.
     */
    private var downloadStarted = false

    override fun onCheckFail(checkResultCode: Int) {
        LogUtil.apply {
            debug("onCheckFail $checkResultCode,${UpdateUtil.deviceAddress}")
            // Any code outside 15..16 fails at once, while 15 or 16 fail only after a download has
            // started; for example, 16 after progress 0.3 resumes false.
            if (downloadStarted || checkResultCode !in 15..16) {
                spi.firmwareUpdateProgressState(
                    DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateErrorEntity(EvreVanConnection.deviceMac)
                )
                resumeSafely(false, resultChannel)
            }
        }
    }

    override fun onCheckSuccess(oadPath: String) {
        LogUtil.debug("版本确认无误，文件确认无误 $oadPath")
        // The path is stored in UpdateUtil.deviceAddress even when the file is missing.
        UpdateUtil.deviceAddress = oadPath
        val oadFile = File(oadPath)
        // If the file is absent, nothing resumes here and the caller stays suspended.
        if (oadFile.exists()) {
            resumeSafely(true, resultChannel)
        }
    }

    override fun onDownLoadOadFile(progress: Float) {
        LogUtil.debug("onDownLoadOadFile ${progress}")
        downloadStarted = true
        // Progress arrives as a fraction, so 0.42 becomes 42, truncated by toInt.
        spi.firmwareUpdateProgressState(
            DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadProgressEntity(
                EvreVanConnection.deviceMac,
                (progress * 100).toInt()
            )
        )
    }

    override fun onNetVersionInfo(
        deviceNumber: Int,
        deviceVersion: String,
        deviceVersionDes: String
    ) {
        LogUtil.debug("onNetVersionInfo")
    }

    override fun findOadDevice(deviceAddress: String, cpuType: ECpuType) {
        LogUtil.info("找到OAD模式下的设备了:$cpuType")
    }

    override fun unKnowCpu() {
        LogUtil.info("不知道设备的CPU是什么类型")
    }

    override fun onRemoteOadFileGet(oadFileBean: OadFileBean?) {
        LogUtil.debug("onRemoteOadFileGet")
    }

    override fun findOadDevice(
        deviceAddress: String,
        ecpuPlatform: ECPUPlatform
    ) {

    }


}

/*
 * Runs a two-phase device firmware update and reports each stage to an IDeviceManagerSpi. First a
 * suspended version check and download goes through VPOperateManager, then a suspended OTA upgrade
 * goes through OtaUpdater callbacks. startOTA turns the callback outcomes into a return code: 4
 * when the upgrade succeeds, 5 when the download fails or the upgrade errors or is cancelled. The
 * upgrade phase reads the mutable deviceAddress, so it must be set before startOTA reaches that
 * step.
 */
package com.transsion.devices.evrevan

import com.jieli.jl_bt_ota.model.base.BaseError
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.resumeSafely
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.model.settings.OadSetting
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ota.OtaUpdater
import java.util.ServiceLoader

object UpdateUtil {

    /**
     * 开启OTA升级
     */
    suspend fun startOTA(setting: OadSetting, spi: IDeviceManagerSpi): Int {
        setting.setAutoDownload(true)
        spi.firmwareUpdateProgressState(
            DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadStartEntity(
                EvreVanConnection.deviceMac
            )
        )
        // Suspends until FirmwareUpdateListener resumes the continuation with true or false.
        val downloadResult = suspendCancellableCoroutine<Boolean> { continuation ->
            val remote = setting.deviceTestVersion
            val local = setting.deviceVersion
            val dfu = setting.deviceNumber
            val dd = "checkVersionAndFile $remote, $local,$dfu"
            LogUtil.debug(dd)
            VPOperateManager.getMangerInstance(EvreVanConnection.mContext).checkVersionAndFile(
                setting,
                FirmwareUpdateListener(continuation, spi)
            )
        }
        // A failed download returns the same 5 as a failed upgrade, so callers can't tell the two
        // apart. It also skips the download-complete report and the upgrade.
        if (downloadResult.not()) {
            return 5
        }
        spi.firmwareUpdateProgressState(
            DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadCompleteEntity(
                EvreVanConnection.deviceMac
            )
        )
        // The Int result type comes from OtaUpgradeListener's continuation, which resumes with 4
        // or 5.
        val spiState = suspendCancellableCoroutine { continuation ->
            VPOperateManager.getInstance()
                .startJLDeviceOTAUpgrade(deviceAddress, OtaUpgradeListener(spi, continuation))
        }
        return spiState
    }

    /**
     * Loaded on first access from the first IDeviceManagerSpi that ServiceLoader finds. first()
     * throws NoSuchElementException if no implementation is registered.
     */
    val deviceManagerSpi by lazy {
        ServiceLoader.load(
            IDeviceManagerSpi::class.java,
            UpdateUtil::class.java.classLoader
        ).first()
    }


    /**
     * Only success, error and cancel resume the continuation. The other callbacks just log or
     * report progress.
     */
    class OtaUpgradeListener(
        private val spi: IDeviceManagerSpi,
        private val continuation: CancellableContinuation<Int>
    ) : OtaUpdater.OtaCallback {

        override fun onPrepared(address: String, dfuLangAddress: String) {
            LogUtil.debug("【杰理OTA】--->OTA升级dfuLang重连中: address = $address , dfuLangAddress = $dfuLangAddress , 是否由SDK重连 = true")

        }

        override fun onUpgradeStart() {
            LogUtil.debug("【杰理OTA】--->OTA升级【开始】")
            spi.firmwareUpdateProgressState(
                DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateStartUpdateEntity(
                    EvreVanConnection.deviceMac
                )
            )
            // The upgrading flag is set true on start and on each progress update. It is cleared
            // after success, error or cancel.
            spi.setJlDeviceUpgradingState(true)

        }

        override fun onProgress(progress: Float) {
            LogUtil.debug("【杰理OTA】--->OTA升级中:$progress%")
            // toInt() truncates the progress, so 42.9 is reported as 42.
            spi.firmwareUpdateProgressState(
                DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateProgressEntity(
                    EvreVanConnection.deviceMac, progress.toInt()
                )
            )
            spi.setJlDeviceUpgradingState(true)
        }

        override fun onUpgradeSuccess() {
            LogUtil.debug("【杰理OTA】--->OTA升级【成功】")
            spi.firmwareUpdateProgressState(
                DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateCompleteEntity(
                    EvreVanConnection.deviceMac
                )
            )
            resumeSafely(4, continuation)
            spi.setJlDeviceUpgradingState(false)
        }

        /**
         * Only logs. Completion reaches startOTA through onUpgradeSuccess instead.
         */
        override fun onUpgradeFinish() {
            LogUtil.debug("【杰理OTA】--->onDFULangConnectSuccess")

        }

        override fun onUpgradeError(error: BaseError) {
            LogUtil.debug("【杰理OTA】--->OTA升级【失败】:$error")
            //升级失败
            spi.firmwareUpdateProgressState(
                DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateErrorEntity(
                    EvreVanConnection.deviceMac
                )
            )
            resumeSafely(5, continuation)
            spi.setJlDeviceUpgradingState(false)
        }

        /**
         * A cancel returns 5 like an error, but no error entity is sent to spi.
         */
        override fun onCancel() {
            LogUtil.debug("【杰理OTA】--->onDFULangConnectFailed")
            resumeSafely(5, continuation)
            spi.setJlDeviceUpgradingState(false)
        }

    }

    @JvmField
    var deviceAddress: String? = null
}

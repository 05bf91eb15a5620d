/*
 * Updates a watch's firmware over the air through the Realtek DFU SDK, one device per call to
 * update. Each call connects to the device and downloads the image at the same time, then starts
 * the OTA procedure with the downloaded file. Every stage is reported to the device-manager
 * service found through ServiceLoader. The connect callback stores otaDeviceInfo, and startOta
 * later reads it, so connecting must finish before the procedure starts. The updateJob field is
 * shared with the OTA callbacks, which cancel it to end a running update and so let update return.
 */
package com.transsion.healthlife.rtk

import ac.StringFormatter
import app.ApplicationHolder
import android.app.Application
import android.content.Context
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.transsion.common.api.UserRepository
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateCompleteEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadCompleteEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadProgressEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadStartEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateErrorEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateProgressEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateStartUpdateEntity
import di.ConnectParams
import di.OtaAdapter
import di.OtaHelper
import di.OtaManager
import java.io.File
import java.util.ServiceLoader
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.utils.AppUtils
import sg.ByteUtil
import sg.CoreConfig
import uh.DeviceInfo2
import uh.StateEntry

/**
 * A singleton, so updateJob, initialized and otaDeviceInfo are shared by all calls to update and
 * by every callback registered on OtaManager.
 */
object RtkUpdateUtil {

    /**
     * Holds the job launched by the latest update call, which the OTA callbacks cancel once
     * progress reaches 100 or an error arrives.
     */
    private var updateJob: Job? = null
    private val initialized = AtomicBoolean(false)
    /**
     * Filled by the connect callback when the state reaches 527, and preferred over the adapter's
     * own value in startOta.
     */
    private var otaDeviceInfo: DeviceInfo2? = null
    /**
     * Resolved on first use: the loop keeps the last provider the loader returns, and the value is
     * null when none is registered, which makes every report a no-op.
     */
    private val mIDeviceManagerSpi: IDeviceManagerSpi? by lazy {
        var spi: IDeviceManagerSpi? = null
        for (item in ServiceLoader.load(
            IDeviceManagerSpi::class.java,
            IDeviceManagerSpi::class.java.classLoader
        )) {
            spi = item
        }
        spi
    }

    /**
     * Suspends until the update ends and returns 4 if the OTA procedure started, otherwise 5.
     * After a successful start it returns only once a callback cancels updateJob.
     */
    suspend fun update(
        context: Application,
        remoteUrl: String,
        mac: String,
        fileName: String,
        key: ByteArray?,
    ): Int {
        // The plain read skips the switch to Main after the first call, and compareAndSet lets
        // only one caller run the SDK setup.
        if (!initialized.get()) {
            withContext(Dispatchers.Main) {
                if (initialized.compareAndSet(false, true)) {
                    LogUtil.debug("init RtkCore")
                    val config = CoreConfig()
                    config.isEnabled = false
                    config.isDebug = false
                    config.tag = "OTA"
                    ByteUtil.init(context, config)
                    StringFormatter.init(context, false)
                    OtaManager.getInstance(context)
                    LogUtil.info("mGattDfuAdapter getInstance")
                }
            }
        }

        // 4 once the OTA procedure has started, 5 otherwise
        var result = 5
        // For example, a fileName of "fw1" gives "<filesDir>/fw1.bin".
        val savedFilePath = context.filesDir.absolutePath + "/" + fileName + ".bin"
        // Cleared so that a device info from an earlier run cannot be passed to this run's OTA
        // procedure.
        otaDeviceInfo = null
        // Adding the caller's coroutineContext makes the launched job a child of the caller's job,
        // so cancelling the caller also stops the connect, the download and the wait.
        val disposable = CoroutineScope(coroutineContext + Dispatchers.IO).launch {
            val deferred1 = async {
                connectDevice(context, mac)
            }
            val deferred2 = async {
                // Runs while the connection is still being made, so the two steps overlap.
                val downloaded = downloadBin(remoteUrl, mac, savedFilePath)
                if (downloaded) {
                    delay(200)
                    getDeviceManagerSpi()?.firmwareUpdateProgressState(
                        DeviceFirmwareUpdateStartUpdateEntity(mac)
                    )
                }
                downloaded
            }
            // The connect result is awaited first, so a failed connect makes the download result
            // irrelevant.
            var isSuccessful = deferred1.await()
            if (isSuccessful) {
                isSuccessful = deferred2.await()
            } else {
                // no device to update: the download stops instead of reporting a start
                deferred2.cancel()
            }
            // A failed download has already deleted the file in downloadBin, so this check also
            // catches that case.
            if (!File(savedFilePath).exists() || !isSuccessful) {
                getDeviceManagerSpi()?.firmwareUpdateProgressState(
                    DeviceFirmwareUpdateErrorEntity(mac)
                )
            } else {
                try {
                    isSuccessful = startOta(context, savedFilePath, mac, key)
                } catch (e: Throwable) {
                    // an exception from the SDK counts as a failed start
                    isSuccessful = false
                }
                if (!isSuccessful) {
                    getDeviceManagerSpi()?.firmwareUpdateProgressState(
                        DeviceFirmwareUpdateErrorEntity(mac)
                    )
                } else {
                    delay(200)
                    getDeviceManagerSpi()?.firmwareUpdateProgressState(
                        DeviceFirmwareUpdateStartUpdateEntity(mac)
                    )
                }
                // This is set only on this branch, so a failed connect or download leaves the
                // value at 5.
                result =
                    if (isSuccessful) 4 else 5
            }
            // stays alive until an OTA callback cancels the job
            if (result == 4) awaitCancellation()
        }
        updateJob = disposable
        // Waits until the job finishes or is cancelled. Cancelling updateJob from a callback ends
        // only this child job, so update then returns the stored result normally.
        disposable.join()
        return result
    }

    private fun getDeviceManagerSpi() = mIDeviceManagerSpi

    /**
     * Reports the start, the progress, and then either completion or an error for the download,
     * and returns whether UserRepository saved the file.
     */
    private suspend fun downloadBin(
        remoteUrl: String,
        mac: String,
        savedFilePath: String,
    ): Boolean {
        getDeviceManagerSpi()?.firmwareUpdateProgressState(
            DeviceFirmwareUpdateDownloadStartEntity(
                mac
            )
        )
        // The progress fraction is scaled and truncated, so 0.456 is reported as 45.
        val success =
            UserRepository.downloadFile(remoteUrl, savedFilePath) { progress ->
                getDeviceManagerSpi()?.firmwareUpdateProgressState(
                    DeviceFirmwareUpdateDownloadProgressEntity(
                        mac,
                        (progress * 100).toInt()
                    )
                )
            }
        if (success) {
            getDeviceManagerSpi()?.firmwareUpdateProgressState(
                DeviceFirmwareUpdateDownloadCompleteEntity(
                    mac
                )
            )
        } else {
            AppUtils.logDebug("download fail")
            getDeviceManagerSpi()?.firmwareUpdateProgressState(DeviceFirmwareUpdateErrorEntity(mac))
            // Removes any partial file so that the existence check in update treats the download
            // as failed.
            File(savedFilePath).delete()
        }
        AppUtils.logDebug("download over")
        return success
    }

    /**
     * Registers a progress and error callback, builds a DfuConfig for the device and file, and
     * returns whether the adapter accepted the procedure. Returns false if no adapter instance is
     * available.
     */
    fun startOta(
        context: Context,
        binFilePathName: String,
        mac: String,
        key: ByteArray?,
    ): Boolean {
        OtaManager.getInstance(context).addCallback(object : OtaHelper.Callback() {
            // Kept per callback object, so repeated progress values are reported only once.
            var mLastProgress: Int = 0

            override fun onProgressChanged(progressInfo: DfuProgressInfo?) {
                progressInfo?.let { t ->
                    var progress = t.getProgress()
                    // A value above 100, such as 105, is clamped to 100. It is then reported once,
                    // followed by the complete state, and the update job is cancelled.
                    if (progress > 100) {
                        progress = 100
                    }
                    if (mLastProgress != progress) {
                        mLastProgress = progress
                        LogUtil.info("onProgressChanged progress =$progress")
                        getDeviceManagerSpi()?.firmwareUpdateProgressState(
                            DeviceFirmwareUpdateProgressEntity(mac, progress)
                        )
                        if (mLastProgress == 100) {
                            getDeviceManagerSpi()?.firmwareUpdateProgressState(
                                DeviceFirmwareUpdateCompleteEntity(mac)
                            )
                            updateJob?.cancel()
                        }
                    }
                }
            }

            override fun onError(p0: Int, p1: Int) {
                LogUtil.error("onError $p0,$p1")
                // An error that arrives after progress reached 100 is reported as progress 100
                // rather than as an error.
                if (this.mLastProgress == 100) {
                    getDeviceManagerSpi()?.firmwareUpdateProgressState(
                        DeviceFirmwareUpdateProgressEntity(
                            mac,
                            mLastProgress
                        )
                    )
                } else {
                    getDeviceManagerSpi()?.firmwareUpdateProgressState(
                        DeviceFirmwareUpdateErrorEntity(mac)
                    )
                }
                updateJob?.cancel()
            }
        })
        LogUtil.info("startOta binFilePathName =$binFilePathName")
        val adapter: OtaAdapter = OtaManager.getInstance(context) ?: return false
        val updateConfig = DfuConfig()
        updateConfig.setAddress(mac)
        updateConfig.setFilePath(binFilePathName)
        val states = adapter.rtkState
        // A missing rtkState counts as an empty list, which chooses work mode 0x0010.
        val normalSlots = if (states != null) states.stateList else ArrayList<StateEntry>()
        // True when any state entry has mode 0, which selects work mode 0.
        val noSlot = normalSlots.any { state -> state.mode == 0 }
        LogUtil.info("startOta isNormal =$noSlot")

        if (noSlot) {
            updateConfig.setOtaWorkMode(0)
        } else {
            updateConfig.setOtaWorkMode(0x0010)
        }
        updateConfig.setVersionCheckEnabled(false)
        updateConfig.setBatteryCheckEnabled(true)
        // Battery checking is switched on with a threshold of 30, and version checking is switched
        // off.
        updateConfig.setLowBatteryThreshold(30)
        key?.let { t -> updateConfig.setSecretKey(t) }

        LogUtil.info("mOtaDeviceInfo =$otaDeviceInfo, mGattDfuAdapter.otaDeviceInf=${adapter.getOtaDeviceInfo()}")

        return adapter.startOtaProcedure(
            updateConfig,
            otaDeviceInfo ?: adapter.getOtaDeviceInfo()
        ).also { LogUtil.info("startOta startOtaProcedure =$it") }
    }

    /**
     * Suspends until a callback resolves the connection. It resumes true when the state reaches
     * 527, and false on an error or when the connect request is rejected or throws.
     */
    private suspend fun connectDevice(
        context: Context,
        mac: String,
    ): Boolean = suspendCancellableCoroutine { cont ->
        OtaManager.getInstance(context).addCallback(object : OtaHelper.Callback() {
            override fun onStateChanged(p0: Int) {
                AppUtils.logDebug("onStateChanged: state=$p0")
                // The isActive checks stop a second resume, since the callback stays registered
                // and can see later state changes after the continuation has resumed.
                if (p0 == 527) {
                    otaDeviceInfo = OtaManager.getInstance(context).getOtaDeviceInfo()
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }
                // When the state reaches 258, the connect request is sent to the device with the
                // fixed service and send UUIDs.
                if (p0 == 258) {
                    try {
                        val serviceUuid = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212")
                        val sendUuid = UUID.fromString("00006287-3c17-d293-8e48-14fe2e4da212")
                        val connecting = OtaManager.getInstance(ApplicationHolder.sApplication).connectDevice(
                            ConnectParams(mac, 3, serviceUuid, sendUuid, 1)
                        )
                        AppUtils.logInfo("connectDevice=$connecting")
                        // A successful request does not resume the continuation here. The resume
                        // comes later, when the state reaches 527.
                        if (!connecting && cont.isActive) {
                            cont.resume(false)
                        }
                    } catch (e: Throwable) {
                        AppUtils.logError("rkConnectDevice error $e")
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            }

            override fun onError(p0: Int, p1: Int) {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        })
    }
}

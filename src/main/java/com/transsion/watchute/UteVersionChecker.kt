/*
 * Looks up the watch's firmware version over BLE and compares it with what the update server
 * offers, returning a status code with version strings. checkNewVersion first runs
 * getRemoteVersion2 on the main thread. It then suspends until the firmware-version listener
 * resumes it, maps the system language onto a supported code, and asks ObrevoBleUtils for an
 * update. A successful server check is also stored in serverVersion and remoteVersion, which are
 * left unchanged when the check fails or no device is connected.
 */
package com.transsion.watchute

import android.app.Application
import app.ApplicationHolder
import app.text.TextLogHelper
import com.transsion.common.utils.LogUtil
import app.utils.AppUtils
import app.ble4.UteBleConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import obrevo.ble.util.ObrevoBleUtils
import java.util.Locale
import kotlin.coroutines.resume
import connection.BtConnectionManager
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager

object UteVersionChecker {


    /**
     * Both fields are written only after checkFirmwareUpdate returns a result, so they can still
     * hold values from an earlier call.
     */
    var remoteVersion: String? = null
    var serverVersion: String? = null

    val context: Application
        get() = ApplicationHolder.sApplication


    /**
     * Returns code 5 with empty strings when no device is connected. It returns code 3 with the
     * local version and the server's versionName when updateFlag is positive. Otherwise it returns
     * code 2 with the local version, including when the server check throws or returns null.
     */
    suspend fun checkNewVersion(): Triple<Int, String?, String> {
        withContext(Dispatchers.Main) { getRemoteVersion2() }

        // 向手表查询本地固件版本，由回调恢复协程
        val localDeviceOtaVersion =
            suspendCancellableCoroutine<String?> { continuation ->
                val connection = BtConnectionManager.getInstance()
                if (connection?.getDevice() == null) {
                    // Resuming with null here, before any listener is set or command is written,
                    // makes the method return code 5 without touching the watch.
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                // The listener is installed before the command is written, so the reply has a
                // receiver to resume this continuation.
                UteBleConnection.getInstance().firmwareVersionListener = VersionQueryCallback(continuation)
                BleStateManager.getInstance().startCommand(1)
                BleCommandWriter.getInstance().write(byteArrayOf(0xA1.toByte()))
            }
        TextLogHelper.logDebugConcat("localDeviceOtaVersion ", localDeviceOtaVersion, LogUtil)
        if (localDeviceOtaVersion == null) {
            return Triple(5, "", "")
        }

        val supportLanguage = arrayOf("zh", "zh-cn", "cn", "zh-hk", "hk",
            "en",
            "de",
            "es",
            "fr",
            "it",
            "ja",
            "ko",
            "ru", "hi", "th", "ar", "pt", "bn",
            "ms", "nl", "el", "la", "sv", "id",
            "pl", "tr", "cs", "et", "vi", "fil",
            "fi",
            "he",
            "is",
            "nb")
        val localLanguage = Locale.getDefault()
        // language holds only the language part of the locale, for example "zh" for a Chinese
        // locale in China, so only that part is matched against the list.
        val cId = localLanguage.language
        // Any language code not in this list is sent as "en".
        val code = if (cId !in supportLanguage) "en" else cId

        // Any Throwable from creating the helper or from the check becomes null, which yields code
        // 2 below.
        val checkFirmwareUpdate = try {
            if (ObrevoBleUtils.instance == null) {
                ObrevoBleUtils.instance = ObrevoBleUtils()
            }
            ObrevoBleUtils.instance!!.checkFirmwareUpdate(localDeviceOtaVersion, code)
        } catch (e: Throwable) {
            null
        }
        LogUtil.debug("checkNewVersion $checkFirmwareUpdate")
        if (checkFirmwareUpdate == null) {
            return Triple(2, localDeviceOtaVersion, "")
        }
        serverVersion = checkFirmwareUpdate.serverVersion
        remoteVersion =  checkFirmwareUpdate.versionName
        AppUtils.logDebug("getUteBtServerVersion " + remoteVersion + "," + serverVersion)
        return if (checkFirmwareUpdate.updateFlag > 0) {
            Triple(3, localDeviceOtaVersion, checkFirmwareUpdate.versionName)
        } else {
            Triple(2, localDeviceOtaVersion, "")
        }
    }

}

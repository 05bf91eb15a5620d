/*
 * An Android activity that shows a screen of buttons for Bluetooth, Wi-Fi and watch operations,
 * requests runtime permissions, and sends picked files to a connected peer. onCreate requests any
 * missing permissions and then calls bindButtons. bindButtons sets the global log level, builds
 * the Bluetooth and Wi-Fi helpers from the application context and attaches a listener to each
 * listed button, passing this activity and the shared output TextView. onActivityResult handles
 * request codes 112 and 113: it turns the returned URI into a filesystem path through
 * getPathFromUri and getDataColumn, then launches a coroutine that streams the file over
 * socketSession or hands it to bleClient. filePath and sameFilePath carry state from one pick to
 * the next, because each result compares the new path with the previous one before replacing it.
 */
package com.obrevo.protocol.ui

import android.bluetooth.le.ScanResult
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import app.clicks.ActionClickListener
import app.clicks.ButtonClickListener
import app.clicks.ButtonClickListener2
import app.clicks.FunctionSelectClickListener
import app.clicks.SwitchClickListener
import app.clicks.ObrevoButtonClickListener
import app.clicks.ObrevoButtonClickListener2
import app.clicks.ObrevoClickListener
import app.ui.click.ViewClickHandler

import com.transsion.kolun.kolunscanner.KolunScannerManager
import com.obrevo.protocol.R
import com.obrevo.protocol.ble.spec.DeviceBleWatch
import com.obrevo.protocol.ble.spec.DeviceBleWatchBackgroundPictureCallback
import com.obrevo.protocol.ble.spec.DeviceWifiWithBle
import com.obrevo.protocol.utils.DeviceInfo
import com.obrevo.protocol.utils.FileTransfer
import com.obrevo.protocol.wifi.WifiScanTool

import logging.LogConfig
import ble.dispatch.BleDataUtils
import app.ble5.BleAdvertiser
import app.ble5.BleScanner
import bluetooth.ClassicBluetoothManager
import ble.BleResponseHandler
import session.BleWatchManager
import app.device2.WifiP2pController
import app.ble2.ObrevoBleProtocol
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import app.codec.ByteConverter
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ObrevoMainActivity : AppCompatActivity() {
    val invalidCode = -200
    val autoConnect = true
    val productId = 0x2932
    val maxFrameSize = 65000
    val deviceTypeCode = 0x3014
    val fileChunkSize = 990
    val mtuSize = 517

    val errorMessage = "no client-server setup, error exit"
    /**
     * Each entry is checked in onCreate. If any one is not granted, the whole list is requested at
     * once with request code 1, with fine location added.
     */
    private val requiredPermissions = arrayOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.BLUETOOTH",
        "android.permission.BLUETOOTH_PRIVILEGED",
        "android.permission.BLUETOOTH_ADMIN",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )
    /**
     * filePath starts empty and holds the last path that getPathFromUri resolved. The next result
     * compares against it, so the first pick always sees a different path.
     */
    var pendingText: String = ""
    var filePath: String = ""

    /**
     * Both session fields are read once when a send coroutine starts: socketSession for request
     * code 112 and bleClient for 113. If the field is null, the coroutine only logs a failure.
     */
    var deviceWifi: DeviceWifiWithBle? = null
    var bleClient: DeviceBleWatch? = null
    var watchManager: BleWatchManager? = null
    var socketSession: BleResponseHandler? = null
    /**
     * These four helpers are created in bindButtons from the application context, so they can
     * outlive this activity instance.
     */
    var bluetoothManager : ClassicBluetoothManager? = null
    var p2pManager: BleScanner? = null

    var wifiScanner: WifiScanTool? = null
    var scanResult: ScanResult? = null
    var deviceInfo: DeviceInfo? = null

    var bleAdvertiser: WifiP2pController? = null
    var fileTransferHelper: ObrevoBleProtocol? = null
    var selectedPath: String? = null
    var imageView: ImageView? = null
    /**
     * Set on every picker result, before filePath is replaced. For request code 113 it selects the
     * continue-send path, which waits for the watch's confirmation. Picking the same picture twice
     * in a row makes it true.
     */
    var sameFilePath: Boolean = false

    // Shows a text that a worker thread posts through the dispatcher
    object TextObserver {
        /**
         * Assigns the text as given. Android only allows a TextView to be changed on the main
         * thread, so the caller must already be on it.
         */
        fun showText(view: TextView, text: String) {
            view.text = text
        }
    }

    /**
     * These helpers use only their arguments and static objects, so they can be called without an
     * activity instance.
     */
    companion object {
        /**
         * Passed as the integer argument to two listeners in bindButtons.
         */
        const val zero = 0;

        fun getPathFromUri(context: Context, uri: Uri): String? {
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            var contentUri: Uri? = null

            BleDataUtils.logError("=====uri.authority is " + uri.authority + "============uri.scheme is " + uri.scheme + "====")
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    BleDataUtils.logError("====in isExternalStorageDocument=========")
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]
                    // The volume name is compared in lower case, so "PRIMARY" also matches. A
                    // document on any other volume falls through to the null at the end.
                    if (type.lowercase(Locale.getDefault()) == "primary") {
                        BleDataUtils.logError("====in isExternalStorageDocument primary=========")
                        return Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    BleDataUtils.logError("====in isDownloadsDocument=========")
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    // A download document id that is not numeric cannot be resolved here and
                    // yields null.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return null
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]
                    BleDataUtils.logError("====in isMediaDocument=====type is $type====")
                    if (type.lowercase(Locale.getDefault()) == "image") {
                        BleDataUtils.logError("==isMediaDocument==in image====")
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        BleDataUtils.logError("==isMediaDocument==in image==contentUri is $contentUri==")
                    } else if (type.lowercase(Locale.getDefault()) == "video") {
                        BleDataUtils.logError("==isMediaDocument==in video====")
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if (type.lowercase(Locale.getDefault()) == "audio") {
                        BleDataUtils.logError("==isMediaDocument==in audio====")
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    // The part of the document id after the colon becomes the bound _id value. For
                    // "video:7" the Video table is queried with "_id=?" and argument "7".
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                    BleDataUtils.logError("==contentUri is $contentUri, selection is $selection, selectionArgs[0] is ${selectionArgs[0]}==")
                    return getDataColumn(context, contentUri!!, selection, selectionArgs)
                }
            } else if ("content" == uri.scheme?.lowercase(Locale.getDefault())) {
                BleDataUtils.logError("====in isExternalStorageDocument=========")
                return getDataColumn(context, uri, null, null)
            } else if ("file" == uri.scheme?.lowercase(Locale.getDefault())) {
                BleDataUtils.logError("====in isExternalStorageDocument=========")
                // For a file URI the path part is already a filesystem path, so it is returned
                // without a query.
                return uri.path!!
            }
            return null
        }

        /**
         * Reads the "_data" column of the first matching row and returns it as the path. Returns
         * null when the query returns no cursor or no rows, or throws. The cursor is closed in
         * every case.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var absolutePath: String? = null
            val column = "_data"
            val projection = arrayOf(column)
            var cursor: Cursor? = null

            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                // The message is built whether or not logging is enabled, and building it calls
                // moveToFirst, so the cursor is already positioned when the check below runs.
                val queryMessage = "====in isExternalStorageDocument===uri is uri, projection[0] is ${projection[0]},====cursor is $cursor=====cursor.moveToFirst() is ${cursor?.moveToFirst()}="
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", queryMessage)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    // If the provider has no "_data" column this throws. The catch below then
                    // leaves absolutePath null.
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    absolutePath = cursor.getString(columnIndex)
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "====in isExternalStorageDocument===uri====columnIndex is $columnIndex==absolutePath is $absolutePath==")
                    }
                }
            } catch (ignore: Exception) {
            } finally {
                cursor?.close()
            }

            return absolutePath
        }

        /**
         * Removes the colons from a fixed MAC-style string, turning 17 characters into 12, and
         * sets the result as the advertiser's device name. That name is set before
         * startAdvertisement is called.
         */
        fun sendTvWifiMac() {
            var tvWifiMac = "0a:1b:2c:3d:4e:5f".replace(":", "")
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "TV wifi mac is : $tvWifiMac")
            }
            BleAdvertiser.deviceName = tvWifiMac
            BleAdvertiser.startAdvertisement("010700020212102000", 0, true, 0, 2, true)
        }
    }

    /**
     * Sets up global logging and the helpers, then wires every button in the layout to a listener.
     * The listener is given this activity, the output view and an integer.
     */
    private fun bindButtons(view: TextView) {
        // Level 3 turns on the messages guarded by ">= 1" and ">= 3" across this class, but not
        // the ">= 5" debug lines. Because onCreate logs before calling this method, its debug
        // lines depend on whatever level was set before.
        LogConfig.logLevel = 3
        // appContext must be set before the next line, which reads it with a non-null assertion
        // and would throw if it were still null.
        LogConfig.appContext = applicationContext
        KolunScannerManager.getInstance().getBleAssistorVersion(LogConfig.appContext!!)
        bluetoothManager = ClassicBluetoothManager(applicationContext)
        wifiScanner = WifiScanTool(applicationContext)
        p2pManager = BleScanner(applicationContext)
        bleAdvertiser = WifiP2pController(applicationContext)
        if (p2pManager == null) return

        // The same listener class is reused on several buttons with different integers, and the
        // same integer appears with different classes. For example, 11 goes to
        // ObrevoButtonClickListener on one button and to ButtonClickListener2 on the next.
        findViewById<View>(R.id.btn_wifi_scan).setOnClickListener(ObrevoButtonClickListener(this, view, 0))
        findViewById<View>(R.id.btn_start_p2pInfo_adv).setOnClickListener(ButtonClickListener2(this, view, 1))
        findViewById<View>(R.id.btn_stop_p2pInfo_adv).setOnClickListener(ObrevoClickListener(this, 3, view))
        findViewById<View>(R.id.btn_start_scan_p2pInfo_adv).setOnClickListener(ActionClickListener(this, view, 4))

        findViewById<View>(R.id.btn_stop_scan_p2pInfo_adv).setOnClickListener(ButtonClickListener(this, view, 7))
        findViewById<View>(R.id.btn_disconnectP2p).setOnClickListener(ObrevoButtonClickListener2(this, view, 9))
        findViewById<View>(R.id.btn_sendLapMotionEvent).setOnClickListener(ObrevoButtonClickListener(this, view, 11))
        findViewById<View>(R.id.btn_sendLapKeyEvent).setOnClickListener(ButtonClickListener2(this, view, 11))
        findViewById<View>(R.id.btn_sendLapTopCastControlInfo).setOnClickListener(ObrevoClickListener(this, 14, view))
        findViewById<View>(R.id.btn_setLapTopScreenOn).setOnClickListener(ObrevoButtonClickListener2(this, view, 16))
        findViewById<View>(R.id.btn_sendLapTopTcpData).setOnClickListener(ObrevoButtonClickListener2(this, view, 0))
        findViewById<View>(R.id.btn_sendLapTopAppInfo).setOnClickListener(ButtonClickListener(this, view, zero))
        findViewById<View>(R.id.btn_sendLapTopThumbnail).setOnClickListener(ActionClickListener(this, view, zero))
        findViewById<View>(R.id.btn_sendUdpDataToLapTop).setOnClickListener(ObrevoClickListener(this, 0, view))
        findViewById<View>(R.id.btn_sendUdpDataToPhone).setOnClickListener(ButtonClickListener2(this, view, 0))

        findViewById<View>(R.id.btn_start_phoneCloneInfo_adv).setOnClickListener(ObrevoButtonClickListener(this, view, 1))
        findViewById<View>(R.id.btn_stop_phoneCloneInfo_adv).setOnClickListener(ObrevoButtonClickListener2(this, view, 1))
        findViewById<View>(R.id.btn_start_scan_phoneCloneInfo_adv).setOnClickListener(ButtonClickListener(this, view, 1))
        findViewById<View>(R.id.btn_stop_scan_phoneCloneInfo_adv).setOnClickListener(ActionClickListener(this, view, 1))

        findViewById<View>(R.id.btn_start_discoverable).setOnClickListener(ObrevoClickListener(this, 1, view))
        findViewById<View>(R.id.btn_stop_discoverable).setOnClickListener(ObrevoButtonClickListener(this, view, 2))
        findViewById<View>(R.id.btn_start_classic_discovery).setOnClickListener(ObrevoButtonClickListener2(this, view, 2))
        // The view comes before the activity here, so Kotlin resolves this call to a different
        // ButtonClickListener constructor than the calls that pass (this, view, n).
        findViewById<View>(R.id.btn_stop_classic_discovery).setOnClickListener(ButtonClickListener(view, this, 2))
        findViewById<View>(R.id.btn_connect_classic_watch).setOnClickListener(ActionClickListener(this, view, 2))
        findViewById<View>(R.id.btn_connect_tws).setOnClickListener(ObrevoClickListener(this, 2, view))
        findViewById<View>(R.id.btn_get_tws_serial_num).setOnClickListener(ButtonClickListener2(this, view, 2))
        findViewById<View>(R.id.btn_tws_readButtons).setOnClickListener(ObrevoButtonClickListener(this, view, 3))
        findViewById<View>(R.id.btn_tws_readFwVersion).setOnClickListener(ObrevoButtonClickListener2(this, view, 3))
        findViewById<View>(R.id.btn_tws_readHwVersion).setOnClickListener(ButtonClickListener(this, view, 3))
        // A mutable Boolean box given to the listener. Its value stays in the listener's reference
        // across clicks instead of being lost between calls.
        val policyFlag = Ref.BooleanRef()
        findViewById<View>(R.id.btn_tws_set_inear_outear_policy).setOnClickListener(SwitchClickListener(this, policyFlag, view))
        // The eight allowed function codes for the button. select.element starts at 0, so the
        // first label ends in array[0], which is 0. The listener gets the text, array and index
        // boxes together, so it can change the label with the index.
        var array = intArrayOf(0, 3, 4, 5, 6, 7, 8, 9)
        val select = Ref.IntRef()
        val text = Ref.ObjectRef<String>()
        text.element = "设置右耳单机蓝牙功能为 " + array[select.element]
        findViewById<View>(R.id.btn_tws_set_button_function).setOnClickListener(FunctionSelectClickListener(this, text, array, select, view))
        findViewById<View>(R.id.btn_tws_start_discoverable).setOnClickListener(ObrevoButtonClickListener(this, view, 4))
        findViewById<View>(R.id.btn_tws_server_report_random_battery).setOnClickListener(ObrevoButtonClickListener2(this, view, 4))

        findViewById<View>(R.id.btn_setSppWatchScreenOn).setOnClickListener(ButtonClickListener(this, view, 4))
        findViewById<View>(R.id.btn_sendSppWatchAppInfo).setOnClickListener(ActionClickListener(this, view, 3))
        findViewById<View>(R.id.btn_start_advertise).setOnClickListener(ObrevoClickListener(this, 4, view))
        findViewById<View>(R.id.btn_stop_advertise).setOnClickListener(ButtonClickListener2(this, view, 3))

        findViewById<View>(R.id.btn_start_scan_ble_tv).setOnClickListener(ObrevoButtonClickListener(this, view, 5))
        findViewById<View>(R.id.btn_tv_phone_stop_scan).setOnClickListener(ObrevoButtonClickListener2(this, view, 5))
        findViewById<View>(R.id.btn_auto_group_net).setOnClickListener(ButtonClickListener(view, this, 5))
        findViewById<View>(R.id.btn_start_scan_phone).setOnClickListener(ObrevoClickListener(this, 5, view))
        findViewById<View>(R.id.btn_ble_connect_tv_phone).setOnClickListener(ButtonClickListener2(this, view, 4))
        // The only listener created with two arguments and no integer.
        findViewById<View>(R.id.btn_tv_phone_disconnect).setOnClickListener(ObrevoButtonClickListener(view, this))

        findViewById<View>(R.id.btn_sendPhoneClonerInfo).setOnClickListener(ObrevoButtonClickListener2(this, view, 6))
        findViewById<View>(R.id.btn_getPhoneClonerInfo).setOnClickListener(ButtonClickListener(this, view, 6))

        findViewById<View>(R.id.btn_currentWifiInfo).setOnClickListener(ActionClickListener(this, view, 5))
        findViewById<View>(R.id.btn_theFollowingWifiConnectType).setOnClickListener(ObrevoClickListener(this, 6, view))
        findViewById<View>(R.id.btn_macAddress).setOnClickListener(ButtonClickListener2(this, view, 5))
        findViewById<View>(R.id.btn_ipAddress).setOnClickListener(ObrevoButtonClickListener(this, view, 7))
        findViewById<View>(R.id.btn_isSupport5G).setOnClickListener(ObrevoButtonClickListener2(this, view, 7))
        findViewById<View>(R.id.btn_frequency).setOnClickListener(ActionClickListener(this, view, 6))
        findViewById<View>(R.id.btn_ssidInfo).setOnClickListener(ObrevoClickListener(this, 7, view))
        findViewById<View>(R.id.btn_support5GAndMac).setOnClickListener(ButtonClickListener2(this, view, 6))
        findViewById<View>(R.id.btn_p2pInfo).setOnClickListener(ObrevoButtonClickListener(this, view, 8))
        findViewById<View>(R.id.btn_WifiInfoAndsupport5GAndMac).setOnClickListener(ObrevoButtonClickListener2(this, view, 8))

        findViewById<View>(R.id.btn_start_scan_ble_watch).setOnClickListener(ButtonClickListener(this, view, 8))
        findViewById<View>(R.id.btn_connect_watch).setOnClickListener(ActionClickListener(this, view, 7))
        findViewById<View>(R.id.btn_feature).setOnClickListener(ObrevoClickListener(this, 8, view))
        findViewById<View>(R.id.btn_getModel).setOnClickListener(ButtonClickListener2(this, view, 7))
        findViewById<View>(R.id.btn_getVersion).setOnClickListener(ObrevoButtonClickListener(this, view, 9))
        findViewById<View>(R.id.btn_getBattery).setOnClickListener(ButtonClickListener(this, view, 9))
        findViewById<View>(R.id.btn_getStep).setOnClickListener(ActionClickListener(this, view, 8))
        findViewById<View>(R.id.btn_getSport).setOnClickListener(ObrevoClickListener(this, 9, view))
        findViewById<View>(R.id.btn_getHeartRate).setOnClickListener(ButtonClickListener2(this, view, 8))
        findViewById<View>(R.id.btn_getSettingData).setOnClickListener(ObrevoButtonClickListener(this, view, 10))
        findViewById<View>(R.id.btn_getSleep).setOnClickListener(ObrevoButtonClickListener2(this, view, 10))
        findViewById<View>(R.id.btn_getBloodPressure).setOnClickListener(ButtonClickListener(this, view, 10))
        findViewById<View>(R.id.btn_getBloodOxygen).setOnClickListener(ActionClickListener(this, view, 9))
        findViewById<View>(R.id.btn_getWatchDesktopSettingFeature).setOnClickListener(ObrevoClickListener(this, 10, view))
        findViewById<View>(R.id.btn_getContinueSendInfo).setOnClickListener(ButtonClickListener2(this, view, 9))
        findViewById<View>(R.id.btn_getContactorInfo).setOnClickListener(ObrevoButtonClickListener2(this, view, 11))
        findViewById<View>(R.id.btn_setScreenOn).setOnClickListener(ButtonClickListener(this, view, 11))
        findViewById<View>(R.id.btn_addContactor).setOnClickListener(ActionClickListener(this, view, 10))
        findViewById<View>(R.id.btn_delContactor).setOnClickListener(ObrevoClickListener(this, 11, view))
        findViewById<View>(R.id.btn_FemalePhysiologicalCycle).setOnClickListener(ButtonClickListener2(this, view, 10))
        findViewById<View>(R.id.btn_setMeteorology).setOnClickListener(ObrevoButtonClickListener(this, view, 12))
        findViewById<View>(R.id.btn_setWeather).setOnClickListener(ObrevoButtonClickListener2(this, view, 12))
        findViewById<View>(R.id.btn_setSportTarget).setOnClickListener(ButtonClickListener(this, view, 12))
        findViewById<View>(R.id.btn_setUnit).setOnClickListener(ActionClickListener(this, view, 11))
        findViewById<View>(R.id.btn_setGestureSwitch).setOnClickListener(ObrevoClickListener(this, 12, view))
        findViewById<View>(R.id.btn_setRemindMode).setOnClickListener(ObrevoButtonClickListener(this, view, 13))
        findViewById<View>(R.id.btn_setTime).setOnClickListener(ObrevoButtonClickListener2(this, view, 13))
        findViewById<View>(R.id.btn_setLanguage).setOnClickListener(ButtonClickListener(this, view, 13))
        findViewById<View>(R.id.btn_heartRateDetect).setOnClickListener(ActionClickListener(this, view, 12))
        findViewById<View>(R.id.btn_RaiseWristScreenOn).setOnClickListener(ObrevoClickListener(this, 13, view))
        findViewById<View>(R.id.btn_findDevice).setOnClickListener(ButtonClickListener2(this, view, 12))
        findViewById<View>(R.id.btn_setAppRemindInfo).setOnClickListener(ObrevoButtonClickListener(this, view, 14))
        findViewById<View>(R.id.btn_bloodPressureDetect).setOnClickListener(ObrevoButtonClickListener2(this, view, 14))
        findViewById<View>(R.id.btn_setDoNotDisturb).setOnClickListener(ButtonClickListener(this, view, 14))
        findViewById<View>(R.id.btn_setUserInfo).setOnClickListener(ActionClickListener(this, view, 13))
        findViewById<View>(R.id.btn_setDrinkRemind).setOnClickListener(ButtonClickListener2(this, view, 13))
        findViewById<View>(R.id.btn_setSedentaryRemind).setOnClickListener(ObrevoButtonClickListener(this, view, 15))
        findViewById<View>(R.id.btn_setWatchDeskTop).setOnClickListener(ObrevoButtonClickListener2(this, view, 15))
        findViewById<View>(R.id.btn_bloodOxygenDetect).setOnClickListener(ButtonClickListener(this, view, 15))
        findViewById<View>(R.id.btn_restoreFactory).setOnClickListener(ActionClickListener(this, view, 14))
        findViewById<View>(R.id.btn_setAlarmClock).setOnClickListener(ObrevoClickListener(this, 15, view))
        findViewById<View>(R.id.btn_setFileTransport).setOnClickListener(ViewClickHandler(this, 13))
        // A different ActionClickListener from the imported one, named here by its full package.
        // Like the line above, it takes only the activity and an integer.
        findViewById<View>(R.id.btn_setBackgroundPicture).setOnClickListener(com.transsion.common.view.activity.ActionClickListener(this, 16))

    }

    /**
     * Handles two picker results. Code 112 streams a file over the SPP socket session, and code
     * 113 sends a background picture to the BLE watch. Any other code, or a result other than
     * RESULT_OK, does nothing beyond the superclass call. Both coroutines run in GlobalScope, so
     * they are not cancelled when the activity is destroyed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var scope = GlobalScope

        if (requestCode == 112 && resultCode == RESULT_OK) {
            val selectedFile: Uri? = data?.data
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send File: selectedFile.path is ${selectedFile?.path}=====")
            }
            val newFilePath = getPathFromUri(applicationContext, selectedFile!!)
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send File: newFilePath is $newFilePath=====")
            }
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send File: filePathGlobal is $filePath=====")
            }
            // The comparison must come before filePath is reassigned. If resolution fails,
            // sameFilePath becomes false while filePath keeps the previous path.
            sameFilePath = filePath.equals(newFilePath)
            // If getPathFromUri could not resolve the URI, it returned null and the pick is
            // ignored here, before any coroutine is launched.
            filePath = newFilePath ?: return

            // GlobalScope.launch runs on the default dispatcher, so the blocking file and socket
            // I/O below stays off the main thread.
            scope.launch {
                // Read once into a local, so the whole transfer uses one session even if the field
                // changes while the transfer runs.
                val session = socketSession
                var fileInfoFlag = false
                if (session != null) {
                    val sendPath = filePath
                    val sent: Boolean
                    // Both conditions must hold. If either is false, nothing is written and the
                    // attempt is logged as failed.
                    if (session.isSocketConnected && BluetoothSppManager.isRunning) {
                        if (!File(sendPath).exists()) {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "Error: sendFileFast: filePath[$sendPath] not exists!")
                            }
                            sent = false
                        } else {
                            // The file-info header records size, type 0, MD5 and name. It is
                            // serialized by toSendFileInfoCommand and written ahead of the raw
                            // bytes. If that command is null, nothing is written.
                            val transfer = FileTransfer()
                            val file = File(sendPath)
                            transfer.fileSize = file.length()
                            transfer.fileType = 0
                            // Computing the MD5 reads the whole file once. The loop below then
                            // reads it again from the start through a fresh stream.
                            transfer.md5 = ByteConverter.fileMd5(file)
                            transfer.fileName = file.name
                            if (LogConfig.logLevel >= 3) {
                                Log.i(
                                    "obrevoBLE",
                                    "fileName is ${transfer.fileName}, fileType is ${transfer.fileType}," +
                                        "fileTransfer.md5 is ${transfer.md5}, fileSize is ${transfer.fileSize}"
                                )
                            }
                            val command = transfer.toSendFileInfoCommand()
                            if (command != null) {
                                var stream: FileInputStream? = null
                                var written = true
                                try {
                                    stream = FileInputStream(sendPath)
                                    // Each read returns at most 990 bytes, and only the count
                                    // actually read is written. A 2,500-byte file therefore goes
                                    // out after the header as chunks of 990, 990 and 520.
                                    val buffer = ByteArray(990)
                                    // the server side writes to its accepted connection, the client side to its own socket
                                    val outputStream: OutputStream? = if (BluetoothSppManager.isDevice) {
                                        session.serverThread?.outputStream
                                    } else {
                                        // On the client side lastSendTime is stamped both before
                                        // the header is written and after the final flush.
                                        session.lastSendTime = System.currentTimeMillis()
                                        session.clientThread?.outputStream
                                    }
                                    outputStream?.write(command, 0, command.size)
                                    while (true) {
                                        val read = stream.read(buffer)
                                        if (read == -1) {
                                            break
                                        }
                                        outputStream?.write(buffer, 0, read)
                                    }
                                    if (LogConfig.logLevel >= 3) {
                                        Log.i("obrevoBLE", "文件发送完毕")
                                    }
                                    // The flush comes after the last chunk, so buffered bytes are
                                    // pushed out before the transfer is reported.
                                    outputStream?.flush()
                                    if (!BluetoothSppManager.isDevice) {
                                        session.lastSendTime = System.currentTimeMillis()
                                    }
                                } catch (e: Exception) {
                                    // Any exception while opening, reading or writing marks the
                                    // transfer as failed. The finally block still closes the input
                                    // stream.
                                    e.printStackTrace()
                                    written = false
                                } finally {
                                    stream?.close()
                                }
                                sent = written
                            } else {
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", "fileInfoFlag is null, please check again!")
                                }
                                sent = false
                            }
                        }
                    } else {
                        if (LogConfig.logLevel >= 1) {
                            Log.e(
                                "obrevoBLE",
                                "Error: mIsSocketConnected is ${session.isSocketConnected}, mIsMTUSet is ${BluetoothSppManager.isRunning}"
                            )
                        }
                        sent = false
                    }
                    // The result is only logged. Nothing is returned to the listener or shown in
                    // the text view.
                    if (sent) {
                        fileInfoFlag = true
                    }
                }
                if (fileInfoFlag) {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "文件传输接口调用成功!")
                    }
                } else if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "文件传输接口调用失败!")
                }
            }
        } else if (requestCode == 113 && resultCode == RESULT_OK) {
            val selectedFile: Uri? = data?.data
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send PICTURE: selectedFile.path is ${selectedFile?.path}=====")
            }
            val newFilePath = getPathFromUri(applicationContext, selectedFile!!)
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send File: newFilePath is $newFilePath=====")
            }
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send File: filePathGlobal is $filePath=====")
            }
            sameFilePath = filePath.equals(newFilePath)
            // Same resolution and comparison as request code 112. The picture path is only
            // replaced when the URI resolves.
            filePath = newFilePath ?: return

            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Send PICTURE: filePathGlobal is $filePath=====")
            }

            scope.launch {
                val client = bleClient
                var pictureSet = false
                if (client != null) {
                    val filePathSelect = filePath
                    // Captured when the coroutine starts, so a later pick cannot switch the branch
                    // taken for this picture.
                    val continueSend = sameFilePath
                    val sent: Boolean
                    // Sending requires both a GATT connection and a successful descriptor write.
                    // Otherwise only the two flags are logged.
                    if (client.isGattConnected && client.isDescriptorWriteStatus) {
                        if (File(filePathSelect).exists()) {
                            // A mutable list handed to the callback together with the path, length
                            // and client, so the callback can build the transfer data itself.
                            val fileTransferInfo = Ref.ObjectRef<MutableList<Byte>>()
                            fileTransferInfo.element = ArrayList()
                            // The length is the byte count of the whole file, found by reading it
                            // fully into memory.
                            val length = File(filePathSelect).readBytes().size
                            // set by the callback once the watch answers with ContinueSendInfo
                            val remoteConfirm = Ref.BooleanRef()
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "setBackgroundPicture: fileContentSize is $length")
                            }
                            // When the same picture was picked again, a command with code 113 is
                            // sent first, and the transfer waits for the watch to set
                            // remoteConfirm through the callback. A new picture goes straight to
                            // sendFile. Both paths pass the same 160, 80 and 2 arguments.
                            if (continueSend) {
                                client.sendCommand(
                                    113.toByte(),
                                    DeviceBleWatchBackgroundPictureCallback(
                                        remoteConfirm, length, 8, fileTransferInfo, filePathSelect, client, false,
                                        160L, 80L, 2.toByte()
                                    )
                                )
                                var retryTimes = 0
                                // retryTimes is post-incremented, so the loop sleeps at most 100
                                // times, at values 0 to 99, or about 3 seconds of 30 ms sleeps. It
                                // ends with retryTimes at 101. A confirmation stops the loop
                                // before the counter is incremented.
                                while (!remoteConfirm.element && retryTimes++ < 100) {
                                    Thread.sleep(30L)
                                    if (LogConfig.logLevel >= 3) {
                                        Log.i("obrevoBLE", "SetBackgroundPicture: wait for isGetContinueSendInfo, retryTimes is $retryTimes")
                                    }
                                }
                                // The flag itself decides the outcome, so a confirmation that
                                // arrives during the last sleep still counts as sent.
                                if (!remoteConfirm.element) {
                                    if (LogConfig.logLevel >= 1) {
                                        Log.e("obrevoBLE", "Error: setBackgroundPicture: we do not receive the remote's response of ContinueSendInfo, now stop send data")
                                    }
                                    sent = false
                                } else {
                                    sent = true
                                }
                            } else {
                                // Success here means sendFile returned, and nothing waits for the
                                // watch.
                                client.sendFile(filePathSelect, 160L, 80L, 2.toByte(), false)
                                sent = true
                            }
                        } else {
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", "Error: setBackgroundPicture: filePath[${filePathSelect}] is wrong!")
                            }
                            sent = false
                        }
                    } else {
                        if (LogConfig.logLevel >= 1) {
                            Log.e(
                                "obrevoBLE",
                                "setBackgroundPicture  is ${client.isGattConnected}, DescriptorWriteStatus is ${client.isDescriptorWriteStatus}"
                            )
                        }
                        sent = false
                    }
                    if (sent) {
                        pictureSet = true
                    }
                }
                if (pictureSet) {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "设置背景图片接口调用成功!")
                    }
                } else if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "设置背景图片接口调用失败!")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 检查并请求权限
        if (LogConfig.logLevel >= 5) {
            Log.d("obrevoBLE", "initPermissions: enter")
        }
        // Despite its name, this becomes true when at least one listed permission is not yet
        // granted.
        var hasPermission = false
        for (per in requiredPermissions) {
            val checkResult = ContextCompat.checkSelfPermission(this, per)

            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
            }
        }
        if (hasPermission) {
            // The array plus one string produces an eight-entry request: the seven listed
            // permissions and fine location.
            ActivityCompat.requestPermissions(this, requiredPermissions + "android.permission.ACCESS_FINE_LOCATION", 1)
        }
        if (LogConfig.logLevel >= 5) {
            Log.d("obrevoBLE", "initPermissions: exit")
        }
        // Fine location is checked on its own and requested with request code 0, together with
        // read storage, only when the request above, which already includes it, was not issued.
        val checkBluetoothPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
        if (!hasPermission && checkBluetoothPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE"),
                0
            )
        }

        // 绑定按钮并初始化界面
        val text = findViewById<TextView>(R.id.textView)
        // Lets the shared output view scroll when the listeners append more text than fits.
        text.movementMethod = ScrollingMovementMethod.getInstance()
        imageView = findViewById(R.id.imageViewTest)
        // Called last, after findViewById has found the views it needs. Permission requests are
        // asynchronous, so the buttons are bound before the user answers any permission dialog.
        bindButtons(text)
    }

    // 检查权限请求结果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is checked here. Results for the code 0 request from onCreate get
        // only the superclass call.
        if (requestCode == 1) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    break
                }
            }
        }
    }
}

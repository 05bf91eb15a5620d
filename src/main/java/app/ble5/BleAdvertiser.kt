/*
 * Builds and starts a BLE advertisement from a hex product id, a device type and advertising
 * settings, and stops it again. startAdvertisement stores its arguments in the object's fields and
 * makes sure the adapter is on, waiting up to about six seconds. It can then rename the adapter,
 * and it picks one of three payload layouts from the first two pid bytes before calling
 * startAdvertising. The advertiser and callback it keeps are what stopAdvertisement needs, so stop
 * must follow start, and resetState clears them afterwards. AdvertiseStateCallback reports the
 * outcome through the shared advertising flag.
 */
package app.ble5

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.os.Build
import android.os.ParcelUuid
import android.util.Log
import app.codec.ByteConverter
import logging.LogConfig
import app.text.MathTextHelper
import ble.dispatch.BleDataUtils
import com.transsion.kolun.kolunscanner.KolunScannerManager
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection

//蓝牙广播模块
object BleAdvertiser {
    // -----------------------------------------------------------------------------------------
    val adapter = BluetoothAdapter.getDefaultAdapter()!!
    /**
     * Kept from the last start so stopAdvertisement can stop with the same advertiser; resetState
     * sets it back to null.
     */
    var advertiser: BluetoothLeAdvertiser? = null
    /**
     * The callback passed to startAdvertising; stopping has to use this same instance, so it is
     * stored here and only cleared after stopAdvertising or in resetState.
     */
    var callback: AdvertiseStateCallback? = null
    // -----------------------------------------------------------------------------------------
    var wholePid: String? = null
    /**
     * These fields hold the arguments of the last startAdvertisement call, and resetState returns
     * them to these defaults.
     */
    var deviceType = 0
    var shouldSetName = false
    var timeout = 0
    var advertiseMode = 0
    var connectable = false
    /**
     * Name written to the adapter when shouldSetName is true.
     */
    var deviceName = ""
    /**
     * Set by AdvertiseStateCallback on start success or failure and cleared by stopAdvertisement;
     * resetState does not touch it.
     */
    var advertising = false
    // -----------------------------------------------------------------------------------------
    fun resetState() {
        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "resetBuf......")
        // Also clears advertiser and callback, so the next start creates a fresh callback.
        wholePid = null
        deviceType = 0
        shouldSetName = false
        timeout = 0
        advertiseMode = 0
        connectable = false
        deviceName = ""
        advertiser = null
        callback = null
    }
    // -----------------------------------------------------------------------------------------
    fun startAdvertisement(wholePidVar: String, deviceTypeVar: Int, shouldSetNameVar: Boolean, timeoutVar: Int, advertiseModeVar: Int, connectableVar: Boolean) {
        BleDataUtils.logInfo("startAdvertisement......")

        // Arguments are stored before validation, so a rejected call still leaves them in the
        // fields.
        this.wholePid = wholePidVar
        this.deviceType = deviceTypeVar
        this.shouldSetName = shouldSetNameVar
        this.timeout = timeoutVar
        this.advertiseMode = advertiseModeVar
        this.connectable = connectableVar

        val localName = Build.DEVICE
        BleDataUtils.logInfo("localName is $localName")
        // Rejects a pid shorter than 18 characters, since later steps read pidBytes up to index 8;
        // when a name is to be set, a Build.DEVICE longer than 15 characters also rejects the
        // call.
        if (wholePidVar.length < 18 || (shouldSetNameVar && localName != null && localName.length > 15)) {
            BleDataUtils.logError(
                "startAdvertisement's param is wrong, wholePid.length:${wholePidVar.length} should be 18,localName.length:${localName?.length} should <= 15"
            )
            return
        }

        // Becomes true only when the adapter exists and is enabled, either already or within the
        // wait below.
        var success = false
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (mBluetoothAdapter == null) {
            BleDataUtils.logError("mBluetoothAdapter为null，本机可能不支持蓝牙")

        } else {
            // Taken before asking to enable, so the wait below counts from this request.
            val openBTTime = System.currentTimeMillis()
            if (!mBluetoothAdapter.isEnabled) {
                BleDataUtils.logInfo("蓝牙没打开，现在开启蓝牙......")
                // Uses the scanner manager's enableBluetooth only with an app context, API level
                // 29 or higher and an assistor version of at least 1; otherwise falls back to
                // BluetoothAdapter.enable().
                val useBleAssistor = run {
                    val context = LogConfig.appContext
                    if (context == null) {
                        if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "mContext is null, please execute InitProtocol.init() first")
                        false
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        KolunScannerManager.getInstance().getBleAssistorVersion(context) >= 1
                    } else false
                }
                if (useBleAssistor) {
                    KolunScannerManager.getInstance().enableBluetooth(true)
                } else {
                    mBluetoothAdapter.enable()
                }
            }

            // Spins without sleeping until the adapter reports enabled or waitTime reaches 6,
            // where waitTime is elapsed milliseconds truncated to whole seconds; 5999 ms gives 5
            // and keeps looping, 6000 ms gives 6 and stops.
            var waitTime = 0
            while (!mBluetoothAdapter.isEnabled && waitTime < 6) {
                waitTime = ((System.currentTimeMillis() - openBTTime) / 1000).toInt()  //等待蓝牙打开
            }

            // Both checks are needed because the adapter may turn on just as six seconds run out;
            // that case counts as success.
            if (!mBluetoothAdapter.isEnabled && waitTime >= 6) {
                if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "蓝牙开启超过6s，开启超时，退出！")
            } else {
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "蓝牙已开启！")
                success = true
            }
        }

        if (success) {
            // Evaluates to (0x09 shl 8) or 0x42 = 0x0942, i.e. 2370; the masks and byte casts
            // leave both values unchanged because each is below 0x80.
            val manufacturerID: Int = (((0x09 and 0xff).toByte().toInt()) shl 8) or (((0x42 and 0xff).toByte().toInt()) shl 0)

            val pidBytes = ByteConverter.hexToBytes(wholePidVar)
            // Six-byte manufacturer payload: pid bytes 1, 3, 7 and 8, the constant 16, then the
            // low byte of deviceType, so a deviceType of 300 is sent as 44.
            val androidBleDataArray: MutableList<Byte> = ArrayList()
            androidBleDataArray.add(pidBytes[1])

            androidBleDataArray.add(pidBytes[3])

            androidBleDataArray.add(pidBytes[7])
            androidBleDataArray.add(pidBytes[8])

            androidBleDataArray.add(16.toByte())
            androidBleDataArray.add(deviceTypeVar.toByte())

            BleDataUtils.logInfo("manufacturerSpecificData is")
            ByteConverter.logBytes(androidBleDataArray.toByteArray())

            if (this.shouldSetName) {
                val setNameResult = adapter.setName(this.deviceName)

                val timeStamp = System.currentTimeMillis()
                BleDataUtils.logInfo("设置TV 蓝牙名称为：${this.deviceName}，执行返回(为true不代表真正设置下去了)：$setNameResult")

                var waitTime = 0
                // Waits only if setName returned true, looping until adapter.name matches
                // deviceName or six whole seconds pass, logging on every pass.
                while (setNameResult && adapter.name != this.deviceName && waitTime < 6) {
                    waitTime = ((System.currentTimeMillis() - timeStamp) / 1000).toInt()  //等待蓝牙名称设置成功
                    val mes = MathTextHelper.formatString(waitTime, "等待蓝牙名称设置完成......waitTime is ", "mes")
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", mes)
                }

                // A timeout is reported only when the name still differs; a name that arrives at
                // the limit counts as set.
                if (adapter.name != this.deviceName && waitTime >= 6) {
                    val mes = MathTextHelper.formatString(waitTime, "设置蓝牙名称超时，waitTime is ", "mes")
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", mes)
                } else {
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "set name successs, TV 蓝牙名称为：" + adapter.name)
                }
            }

            // Drops the name from the advertisement when the current adapter name is over 12
            // characters, whether or not the rename above took effect, so the rest of the payload
            // still fits.
            if (adapter.name.length > 12 && this.shouldSetName) {
                this.shouldSetName = false
                if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "蓝牙名称长度过长，advertise data放不下，现去掉名称。")
            }

            // && binds tighter than ||, so this branch runs when the first two pid bytes are
            // 0x06,0x0d or 0x06,0x0e; it sends the manufacturer payload plus service data holding
            // the adapter's MAC bytes.
            val advData =
                if (pidBytes[0].toInt() == 0x06 &&
                    pidBytes[1].toInt() == 0x0d || pidBytes[0].toInt() == 0x06 && pidBytes[1].toInt() == 0x0e){
                    if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "RUN PHONE MODE, BT MAC" + adapter.address)

                    val macString: String = adapter.address
                    val androidFrameBytes = ByteConverter.macToBytes(macString)
                    ByteConverter.logBytes(androidFrameBytes)
                    AdvertiseData.Builder()
                        .setIncludeTxPowerLevel(false)
                        .setIncludeDeviceName(shouldSetName)
                        .addManufacturerData(manufacturerID, androidBleDataArray.toByteArray())
                        .addServiceData(ParcelUuid(BleConnection.serviceUuid), androidFrameBytes)
                } else if (pidBytes[0].toInt() == 0x06 && pidBytes[1].toInt() == 0x0a) {
                    if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "RUN PC MODE")

                    // Service data here is the six MAC bytes, then pid bytes 9 to 15 when pidBytes
                    // has at least 16 entries (13 bytes). When pid byte 15 is also 0x0f, the first
                    // five manufacturer-payload bytes follow, giving 18 bytes; no manufacturer
                    // data is added.
                    val androidFrameArray: MutableList<Byte> = ArrayList()
                    val macString: String = adapter.address
                    val androidFrameBytes = ByteConverter.macToBytes(macString)
                    androidFrameArray.add(androidFrameBytes[0])
                    androidFrameArray.add(androidFrameBytes[1])
                    androidFrameArray.add(androidFrameBytes[2])
                    androidFrameArray.add(androidFrameBytes[3])
                    androidFrameArray.add(androidFrameBytes[4])
                    androidFrameArray.add(androidFrameBytes[5])
                    if (pidBytes.size >= 16) {
                        androidFrameArray.add(pidBytes[9])
                        androidFrameArray.add(pidBytes[10])
                        androidFrameArray.add(pidBytes[11])
                        androidFrameArray.add(pidBytes[12])
                        androidFrameArray.add(pidBytes[13])
                        androidFrameArray.add(pidBytes[14])
                        androidFrameArray.add(pidBytes[15])

                        if (pidBytes[15].toInt() == 0x0f) {
                            androidFrameArray.add(pidBytes[1])
                            androidFrameArray.add(pidBytes[3])
                            androidFrameArray.add(pidBytes[7])
                            androidFrameArray.add(pidBytes[8])
                            androidFrameArray.add(16.toByte())
                        }
                    }

                    AdvertiseData.Builder()
                        .setIncludeTxPowerLevel(false)
                        .setIncludeDeviceName(shouldSetName)
                        .addServiceData(ParcelUuid(BleConnection.serviceUuid), androidFrameArray.toByteArray())
                } else {
                    // Any other pid: manufacturer payload plus the bare service UUID, with no
                    // service data.
                    AdvertiseData.Builder()
                        .setIncludeTxPowerLevel(false)
                        .setIncludeDeviceName(shouldSetName)
                        .addManufacturerData(manufacturerID, androidBleDataArray.toByteArray())
                        .addServiceUuid(ParcelUuid(BleConnection.serviceUuid))
                }

            val data = advData.build()

            // Mode, timeout and connectability come straight from the caller; transmit power is
            // always high.
            val settings =
                AdvertiseSettings.Builder()
                    .setAdvertiseMode(advertiseModeVar)
                    .setTimeout(timeoutVar)
                    .setConnectable(connectableVar)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .build()

            // Read fresh on each start and kept for stopAdvertisement; if it is null, nothing
            // starts and no callback fires.
            advertiser = adapter.bluetoothLeAdvertiser
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "startAdvertisement: with advertiser " + "$advertiser")

            // An existing callback is reused so stopAdvertisement can pass the same instance.
            if (callback == null) {
                callback = AdvertiseStateCallback()
            }

            advertiser?.startAdvertising(settings, data, callback ?: AdvertiseStateCallback().also { callback = it })
        } else {
            BleDataUtils.logError("startGattServer: 蓝牙开启超时，退出！")
        }
    }

    fun stopAdvertisement() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // With the adapter off the stop call is skipped, yet the flag and all fields are still
        // reset below.
        if (!adapter.isEnabled) {
            if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "stopBtDiscoverable: 蓝牙已关闭！")
        } else {
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Stopping Advertising with advertiser " + "$advertiser")
            if (advertiser != null && callback != null) {
                advertiser!!.stopAdvertising(callback!!)
                // Nulled right after stopping so a stopped callback is not handed to a later
                // start.
                callback = null
            }
        }
        advertising = false
        resetState()
    }

    /**
     * Reports the outcome of startAdvertising through the object's advertising flag: true on
     * success, false on failure, where the error code is also logged by name.
     */
    class AdvertiseStateCallback : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            super.onStartSuccess(settingsInEffect)
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Advertising start successfully")
            advertising = true
        }

        override fun onStartFailure(errorCode: Int) {
            super.onStartFailure(errorCode)
            // Codes not listed here log as unkNown.
            val errorReason = when (errorCode) {
                AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE -> "ADVERTISE_Failed_DATA_TOO_LARGE"
                AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS -> "ADVERTISE_Failed_TOO_MANY_ADVERTISERS"
                AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED -> "ADVERTISE_Failed_ALREADY_STARTED"
                AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR -> "ADVERTISE_Failed_INTERNAL_ERROR"
                AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED -> "ADVERTISE_Failed_FEATURE_UNSUPPORTED"
                else -> "unkNown"
            }
            if (LogConfig.logLevel >= 1) Log.e("obrevoBLE", "Advertising start failed, reason = $errorReason")
            advertising = false
        }
    }
}

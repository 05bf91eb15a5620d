/*
 * Base for device implementations: the getters return the image URLs and function bitmasks held in
 * the mutable fields, and a map from MAC to operate proxy is filled through setProxy and read
 * through getProxy. Connection changes are forwarded to the proxy stored under the same MAC.
 * Sending three-circle goals, aborting or sending custom dials and sending dynamic dial
 * backgrounds only log here, so a subclass must override them to reach a device. convertFunctions
 * turns "0x"-prefixed hex text into an int such as these bitmasks.
 */
package com.transsion.spi.devicemanager.device

import android.text.TextUtils
import android.util.Log
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDynamicDialBackgroundBean

abstract class AbsHealthDevice : IHealthDevice, IHealthDeviceConnectedOperate,
    IHealthDeviceOperateProxy {
    /**
     * Keyed by full MAC string; setProxy with a MAC already present replaces its earlier proxy.
     */
    private val mProxyDeviceOperateCallback = HashMap<String, IHealthDeviceOperateProxy>()
    var mOperateFunctions = 0
    var mImageUrl: String = ""
    var mBigImageUrl: String = ""
    /**
     * Default bitmasks: 15 has the low four bits set, 511 the low nine; both are plain vars, so
     * they can be reassigned after construction.
     */
    var mHealthFunctions = 15
    var mSportFunctions = 511

    abstract fun init()
    fun setProxy(mac: String, iHealthDeviceOperateProxy: IHealthDeviceOperateProxy) {
        mProxyDeviceOperateCallback[mac] = iHealthDeviceOperateProxy
    }

    /**
     * Yields null both when nothing is registered and when this MAC has no entry.
     */
    fun getProxy(mac: String): IHealthDeviceOperateProxy? {
        return if (mProxyDeviceOperateCallback.isEmpty()) {
            null
        } else mProxyDeviceOperateCallback[mac]
    }

    override fun getDeviceSportFunctions(): Int {
        return mSportFunctions
    }

    override fun getDeviceHealthFunctions(): Int {
        return mHealthFunctions
    }

    override fun getImageUrl(): String {
        return mImageUrl
    }

    override fun getBigImageUrl(): String {
        return mBigImageUrl
    }

    override fun onConnectChange(mac: String, newConectState: ConnectState) {
        // only the last five characters of the mac are logged
        Log.d(
            TAG, "onConnectChange: mac=" + (if (mac.length > 5) mac.substring(
                mac.length - 5, mac.length
            ) else mac) + ", " + "newConectState=" + newConectState
        )
        // Exact MAC match only; with no proxy stored for this MAC the change is logged and then
        // dropped.
        val lockProxyParseData = mProxyDeviceOperateCallback[mac]
        lockProxyParseData?.onConnectChange(mac, newConectState)
    }

    override fun getBrandName(): String {
        return IHealthDevice.DefaultImpls.getBrandName(this)
    }

    override fun sendThreeCircleGoals(step: Int, calorie: Int, exercise: Int) {
        Log.i(TAG, "sendThreeCircleGoals()")
    }

    override fun abortTransCustomDial() {
        Log.i(TAG, "abortTransCustomDial()")
    }

    override fun sendCustomWatchDialFile(
        watchDialLayoutBean: WatchDialLayoutBean, imagePath: String
    ) {
        Log.i(
            TAG,
            "sendCustomWatchDialFile(): watchDialLayoutBean=$watchDialLayoutBean, imagePath=$imagePath"
        )
    }

    /**
     * send watch background info to device
     */
    override fun sendWatchDynamicDialBackgroundInfo(watchDialLayoutBean: WatchDynamicDialBackgroundBean) {
        Log.i(
            TAG, "sendWatchDynamicDialBackgroundInfo: watchDialLayoutBean=$watchDialLayoutBean"
        )
    }

    override fun isCameraWithLifecycle(): Boolean {
        return IHealthDevice.DefaultImpls.isCameraWithLifecycle(this)
    }

    /**
     * The given listener is ignored: registering null is how every listener is cleared, not only
     * this one.
     */
    override fun unRegisterCameraOperationListener(iDeviceCameraListener: IDeviceCameraListener) {
        registerCameraOperationListener(null)
    }

    companion object {
        private const val TAG = "AbsHealthDevice"
    }

    /**
     * Parses a "0x"-prefixed hex value; anything else yields [defValue].
     */
    fun convertFunctions(value: String?, defValue: Int): Int {
        // Null or empty input returns defValue before any parsing.
        if (TextUtils.isEmpty(value)) {
            return defValue
        }
        var hexValue = ""
        // Without the "0x" prefix hexValue stays empty, so "1F" returns defValue while "0x1F"
        // gives 31.
        if (value != null && value.startsWith("0x")) {
            hexValue = value.replace("0x", "")
        }
        // "0x" alone leaves nothing to parse and yields defValue; "0xZZ" and out-of-range text
        // such as "0xFFFFFFFF" make toIntOrNull return null, which also falls back to defValue.
        return if (hexValue.isEmpty()) {
            defValue
        } else hexValue.toIntOrNull(16) ?: defValue
    }
}
